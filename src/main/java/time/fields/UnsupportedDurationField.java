/*
 * Stands for a duration type that cannot be used: it has a unit length of 0, reports itself
 * unsupported yet precise, and throws on add and getDifference. getInstance keeps one instance per
 * type in a lazily built map, and readResolve routes deserialization through it so the cached
 * instance is reused. Equality and hashing go by the type's name, and compareTo ranks every other
 * field as equal.
 */
package time.fields;

import java.io.Serializable;
import java.util.HashMap;

import time.TimeSpanField;
import time.TimeSpanType;

/**
 * Duration instance for an unsupported field type.
 */
public final class UnsupportedDurationField extends TimeSpanField implements Serializable {

    private static final long serialVersionUID = -6390301302770925357L;

    /** A cache of UnsupportedDurationField instances. */
    public static HashMap<TimeSpanType, UnsupportedDurationField> instances;

    /**
     * Synchronized on the class, so concurrent first calls for one type through this method create
     * and cache a single instance.
     */
    public static synchronized UnsupportedDurationField getInstance(TimeSpanType type) {
        UnsupportedDurationField field;
        if (instances == null) {
            // The map is built on first use, and no lookup is needed since it starts empty.
            instances = new HashMap<TimeSpanType, UnsupportedDurationField>(7);
            field = null;
        } else {
            field = instances.get(type);
        }
        if (field == null) {
            field = new UnsupportedDurationField(type);
            instances.put(type, field);
        }
        return field;
    }

    public final TimeSpanType type;

    public UnsupportedDurationField(TimeSpanType type) {
        super();
        this.type = type;
    }

    private Object readResolve() {
        return getInstance(type);
    }


    @Override
    public final long getUnitMillis() {
        return 0;
    }

    @Override
    public final boolean isSupported() {
        return false;
    }

    @Override
    public final boolean isPrecise() {
        return true;
    }


    @Override
    public final long add(int instant, long duration) {
        throw new UnsupportedOperationException(type + " field is unsupported");
    }

    @Override
    public final long getDifference(long minuendInstant, long subtrahendInstant) {
        throw new UnsupportedOperationException(type + " field is unsupported");
    }


    @Override
    public final TimeSpanType getType() {
        return type;
    }


    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof UnsupportedDurationField) {
            String thisName = type.name;
            String otherName = ((UnsupportedDurationField)obj).type.name;
            // Two null type names count as equal; otherwise the names are compared with equals.
            if (thisName == null) {
                return otherName == null;
            } else {
                return thisName.equals(otherName);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return type.name.hashCode();
    }

    @Override
    public final String toString() {
        return android.support.v4.media.e_2.newBuilder("UnsupportedDurationField[").append(type.name).append(']').toString();
    }

    @Override
    public final int compareTo(Object obj) {
        TimeSpanField other = (TimeSpanField)obj;
        // The argument is cast but its value is ignored, so any TimeSpanField compares as 0, while
        // a non-TimeSpanField argument throws ClassCastException.
        return 0;
    }
}
