/*
 * Stores one row's sparse coefficients as a singly linked list threaded through three parallel
 * arrays. variableIds holds each slot's variable id, or -1 once the slot is freed, values holds
 * its coefficient, and nextIndices the next slot, starting from head. New entries are linked after
 * the last entry with a smaller id, so an ascending list stays ascending. Adds and removes also
 * update the variable's usageCount and, when asked, its link back to the owning row, and the
 * arrays double when no free slot remains. Positional reads walk the list from head, so their cost
 * grows with the index.
 */
package linearsolver;

import java.util.Arrays;

public final class ArrayRowVariables implements LinearRow.RowVariables {

	public int size;
	public int capacity;
	public int[] variableIds;
	public int[] nextIndices;
	public float values[];
	/**
	 * First slot of the list, or -1 when the row has no entries.
	 */
	public int head;
	/**
	 * While not full, a new entry takes slot tail + 1; once full, tail is the slot freed most
	 * recently, and it is reused if still free.
	 */
	public int tail;
	public boolean full;
	public final LinearRow row;
	public final LinearSystem system;

	public ArrayRowVariables(LinearRow row, LinearSystem system) {
		size = 0;
		capacity = 8;
		variableIds = new int[capacity];
		nextIndices = new int[capacity];
		values = new float[capacity];
		head = -1;
		tail = -1;
		full = false;
		this.row = row;
		this.system = system;
	}

	@Override
	public int getSize() {
		return size;
	}

	@Override
	public SolverVariable getVariable(int i) {
		// Walks positions from head; an index at or past size yields null.
		int j = head;
		for (int k = 0; j != -1 && k < size; k++) {
			if (k == i) {
				return ((SolverVariable[]) system.variables)[variableIds[j]];
			}
			j = nextIndices[j];
		}

		return null;
	}

	@Override
	public float getValueAt(int i) {
		int j = head;
		for (int k = 0; j != -1 && k < size; k++) {
			if (k == i) {
				return values[j];
			}
			j = nextIndices[j];
		}

		return 0.0F;
	}

	@Override
	public float removeVariable(SolverVariable solverVariable, boolean flag) {
		if (head != -1) {
			int i = head;
			int j = -1;
			for (int k = 0; i != -1 && k < size; k++) {
				// Unlinking only resets the id to -1, so values[i] still holds the coefficient
				// that is returned.
				if (variableIds[i] == solverVariable.id) {
					if (i == head) {
						head = nextIndices[i];
					} else {
						nextIndices[j] = nextIndices[i];
					}
					// flag decides whether the variable also drops its link to this row;
					// usageCount goes down either way.
					if (flag) {
						solverVariable.removeFromRow(row);
					}
					solverVariable.usageCount--;
					size--;
					variableIds[i] = -1;
					if (full) {
						tail = i;
					}
					return values[i];
				}
				j = i;
				i = nextIndices[i];
			}

		}
		return 0.0F;
	}

	@Override
	public float getVariableValue(SolverVariable solverVariable) {
		int i = head;
		for (int j = 0; i != -1 && j < size; j++) {
			if (variableIds[i] == solverVariable.id) {
				return values[i];
			}
			i = nextIndices[i];
		}

		return 0.0F;
	}

	@Override
	public boolean hasVariable(SolverVariable solverVariable) {
		int i = head;
		if (i == -1) {
			return false;
		}
		for (int j = 0; i != -1 && j < size; j++) {
			if (variableIds[i] == solverVariable.id) {
				return true;
			}
			i = nextIndices[i];
		}

		return false;
	}

	@Override
	public void addVariable(SolverVariable solverVariable, float amount, boolean flag) {
		// Amounts within ±0.001 of zero are ignored entirely.
		if (amount > -0.001F && amount < 0.001F) {
			return;
		}
		int i = head;
		// An empty list always starts again at slot 0.
		if (i == -1) {
			head = 0;
			values[0] = amount;
			variableIds[0] = solverVariable.id;
			nextIndices[0] = -1;
			solverVariable.usageCount++;
			solverVariable.addToRow(row);
			size++;
			if (!full) {
				tail++;
				if (tail >= variableIds.length) {
					full = true;
					tail = variableIds.length - 1;
				}
			}
			return;
		}
		int j = 0;
		int k = -1;
		for (; i != -1 && j < size; j++) {
			if (variableIds[i] == solverVariable.id) {
				values[i] += amount;
				// A sum that lands within ±0.001 of zero removes the entry: 0.5 plus -0.4995 gives
				// 0.0005, which is snapped to 0 and unlinked.
				if (values[i] > -0.001F && values[i] < 0.001F) {
					values[i] = 0.0F;
				}
				if (values[i] == 0.0F) {
					if (i == head) {
						head = nextIndices[i];
					} else {
						nextIndices[k] = nextIndices[i];
					}
					if (flag) {
						solverVariable.removeFromRow(row);
					}
					if (full) {
						tail = i;
					}
					solverVariable.usageCount--;
					size--;
					variableIds[i] = -1;
				}
				return;
			}
			// k ends as the last visited slot with a smaller id, and the new entry is linked after
			// it; if k is still -1 the entry becomes the new head.
			if (variableIds[i] < solverVariable.id) {
				k = i;
			}
			i = nextIndices[i];
		}

		// Pick a free slot, growing the arrays when none is left
		int l;
		// When full, tail is reused only if that slot was freed; otherwise the candidate lies past
		// the end.
		if (full) {
			l = tail;
			if (variableIds[tail] != -1) {
				l = variableIds.length;
			}
		} else {
			l = tail + 1;
		}
		// A candidate past the end, with fewer live entries than slots, starts a scan for the
		// first freed slot.
		if (l >= variableIds.length && size < variableIds.length) {
			for (int i1 = 0; i1 < variableIds.length; i1++) {
				if (variableIds[i1] == -1) {
					l = i1;
					break;
				}
			}

		}
		// With no free slot the arrays double: with 8 live entries in 8 slots the new slot is 8,
		// capacity becomes 16 and tail ends at 8 after the increment below.
		if (l >= variableIds.length) {
			l = variableIds.length;
			capacity *= 2;
			full = false;
			tail = l - 1;
			values = Arrays.copyOf(values, capacity);
			variableIds = Arrays.copyOf(variableIds, capacity);
			nextIndices = Arrays.copyOf(nextIndices, capacity);
		}
		variableIds[l] = solverVariable.id;
		values[l] = amount;
		if (k != -1) {
			nextIndices[l] = nextIndices[k];
			nextIndices[k] = l;
		} else {
			nextIndices[l] = head;
			head = l;
		}
		solverVariable.usageCount++;
		solverVariable.addToRow(row);
		size++;
		if (!full) {
			tail++;
		}
		if (tail >= variableIds.length) {
			full = true;
			tail = variableIds.length - 1;
		}
	}

	@Override
	public void putVariable(SolverVariable solverVariable, float f) {
		// Unlike addVariable, zero removes the entry and a nonzero value overwrites an existing
		// one without the ±0.001 snap, keeping its place in the list.
		if (f == 0.0F) {
			removeVariable(solverVariable, true);
			return;
		}
		int i = head;
		if (i == -1) {
			head = 0;
			values[0] = f;
			variableIds[0] = solverVariable.id;
			nextIndices[0] = -1;
			solverVariable.usageCount++;
			solverVariable.addToRow(row);
			size++;
			if (!full) {
				tail++;
				if (tail >= variableIds.length) {
					full = true;
					tail = variableIds.length - 1;
				}
			}
			return;
		}
		int j = 0;
		int k = -1;
		for (; i != -1 && j < size; j++) {
			if (variableIds[i] == solverVariable.id) {
				values[i] = f;
				return;
			}
			if (variableIds[i] < solverVariable.id) {
				k = i;
			}
			i = nextIndices[i];
		}

		// Pick a free slot, growing the arrays when none is left
		int l;
		if (full) {
			l = tail;
			if (variableIds[tail] != -1) {
				l = variableIds.length;
			}
		} else {
			l = tail + 1;
		}
		if (l >= variableIds.length && size < variableIds.length) {
			for (int i1 = 0; i1 < variableIds.length; i1++) {
				if (variableIds[i1] == -1) {
					l = i1;
					break;
				}
			}

		}
		if (l >= variableIds.length) {
			l = variableIds.length;
			capacity *= 2;
			full = false;
			tail = l - 1;
			values = Arrays.copyOf(values, capacity);
			variableIds = Arrays.copyOf(variableIds, capacity);
			nextIndices = Arrays.copyOf(nextIndices, capacity);
		}
		variableIds[l] = solverVariable.id;
		values[l] = f;
		if (k != -1) {
			nextIndices[l] = nextIndices[k];
			nextIndices[k] = l;
		} else {
			nextIndices[l] = head;
			head = l;
		}
		solverVariable.usageCount++;
		solverVariable.addToRow(row);
		size++;
		if (!full) {
			tail++;
		}
		if (size >= variableIds.length) {
			full = true;
		}
		if (tail >= variableIds.length) {
			full = true;
			tail = variableIds.length - 1;
		}
	}

	@Override
	public void clear() {
		// Each variable drops its link to this row, but usageCount and slot contents are left as
		// they are; resetting head, tail and full makes the next insert start at slot 0.
		int i = head;
		for (int j = 0; i != -1 && j < size; j++) {
			SolverVariable solverVariable = ((SolverVariable[]) system.variables)[variableIds[i]];
			if (solverVariable != null) {
				solverVariable.removeFromRow(row);
			}
			i = nextIndices[i];
		}

		head = -1;
		tail = -1;
		full = false;
		size = 0;
	}

	@Override
	public float updateFromRow(LinearRow row, boolean flag) {
		// Replaces the other row's variable with that row's terms: with a coefficient of 2 here
		// and the other row giving 3·y, y gains 6. The returned coefficient lets the caller scale
		// the constant.
		float f = getVariableValue(row.variable);
		removeVariable(row.variable, flag);
		LinearRow.RowVariables rowVariables = row.variables;
		int i = rowVariables.getSize();
		for (int k = 0; k < i; k++) {
			SolverVariable solverVariable = rowVariables.getVariable(k);
			float f1 = rowVariables.getVariableValue(solverVariable);
			addVariable(solverVariable, f * f1, flag);
		}

		return f;
	}

	@Override
	public void invert() {
		int i = head;
		for (int j = 0; i != -1 && j < size; j++) {
			values[i] *= -1F;
			i = nextIndices[i];
		}

	}

	@Override
	public void divideByAmount(float f) {
		int i = head;
		for (int j = 0; i != -1 && j < size; j++) {
			values[i] /= f;
			i = nextIndices[i];
		}

	}

	@Override
	public String toString() {
		String s = "";
		int i = head;
		for (int j = 0; i != -1 && j < size; j++) {
			s = android.support.v4.media.e_2.j(android.support.v4.media.b_2.e(s, " -> ")).append(values[i]).append(" : ").toString();
			s = android.support.v4.media.e_2.j(s).append(((SolverVariable[]) system.variables)[variableIds[i]]).toString();
			i = nextIndices[i];
		}

		return s;
	}
}
