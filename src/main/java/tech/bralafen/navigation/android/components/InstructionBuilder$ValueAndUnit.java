/*
 * Immutable pair of an integer value and an integer unit. Equality, hashing and toString are
 * value-based, so two pairs with the same numbers compare equal and can act as the same map key.
 */
package tech.bralafen.navigation.android.components;


public final class InstructionBuilder$ValueAndUnit {
    public final int unit;
    public final int value;

    public InstructionBuilder$ValueAndUnit(int value, int unit) {
        this.value = value;
        this.unit = unit;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof InstructionBuilder$ValueAndUnit)) {
            return false;
        }
        InstructionBuilder$ValueAndUnit other = (InstructionBuilder$ValueAndUnit) object;
        if (this.value != other.value) {
            return false;
        }
        return this.unit == other.unit;
    }

    public final int hashCode() {
        // Integer.hashCode returns the int itself, so this is 31 * value + unit; for example,
        // value 2 with unit 1 gives 63.
        return Integer.hashCode(this.unit) + (Integer.hashCode(this.value) * 31);
    }

    public final String toString() {
        return "ValueAndUnit(value=" + this.value + ", unit=" + this.unit + ")";
    }
}
