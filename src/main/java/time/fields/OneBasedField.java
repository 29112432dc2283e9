/*
 * Wraps another field and shifts its range so that the wrapped zero becomes one above the wrapped
 * maximum. get and set translate between the two ranges, while add, difference, rounding, leap and
 * range-duration calls pass straight to the wrapped field. For example, a wrapped range of 0 to 23
 * shows as 1 to 24: a stored 0 reads as 24, and setting 24 stores 0.
 */
package time.fields;

import time.TimeFieldType;
import time.TimeSpanField;
import util.Checks;

/**
 * Wraps another field, reporting its zero value as the maximum value.
 */
public final class OneBasedField extends DelegatedField {

	public OneBasedField(BaseChronology chronology, TimeFieldType.Impl fieldType) {
		super(chronology, fieldType);
	}

	@Override
	public final int getMinimumValue() {
		return 1;
	}

	@Override
	public final int getMaximumValue() {
		return wrappedField.getMaximumValue() + 1;
	}
	
	@Override
	public final long set(int year, long millis) {
		int maxValue = getMaximumValue();
	    // The value is checked against 1 and the shifted maximum before anything is written.
	    Checks.checkBounds(this, year, 1, maxValue);
        
        // Correct any boundary crossings.
        if (year == maxValue) {
            year = 0;
        }

		return wrappedField.set(year, millis);
	}

    @Override
    public final long add(int instant, long duration) {
        return wrappedField.add(instant, duration);
    }

    @Override
    public final long getDifference(long minuend, long subtrahend) {
        return wrappedField.getDifference(minuend, subtrahend);
    }

	@Override
	public final int get(long millis) {
		int value = wrappedField.get(millis);
		if (value == 0) {
			value = getMaximumValue();
		}
		return value;
	}
    @Override
    public final TimeSpanField getRangeDurationField() {
        return wrappedField.getRangeDurationField();
    }

    @Override
    public final boolean isLeap(long instant) {
        return wrappedField.isLeap(instant);
    }

    @Override
    public final long roundFloor(long millis) {
        return wrappedField.roundFloor(millis);
    }

    @Override
    public final long roundCeiling(long millis) {
        return wrappedField.roundCeiling(millis);
    }

    @Override
    public final long roundHalfFloor(long millis) {
        return wrappedField.roundHalfFloor(millis);
    }
}
