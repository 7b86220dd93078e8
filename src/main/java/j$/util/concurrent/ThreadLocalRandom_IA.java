/*
 * Declares an empty abstract class with no fields or methods.
 */
package j$.util.concurrent;

public abstract class ThreadLocalRandom_IA {
}
