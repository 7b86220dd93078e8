package tech.bralafen.navigation.android.components

/**
 * Declares no members; only scopes the nested ErrorMessage type.
 */
internal interface VoiceInstructionManager {
  /**
   *  Data object that represents an error state that must be handled and observed by consumers.
   *
   *  @param errorMessage reporting some issue
   */
  class ErrorMessage(val errorMessage: String)
}
