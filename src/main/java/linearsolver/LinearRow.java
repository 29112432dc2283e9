/*
 * Holds one solver row as variable = constant + Σ coefficient·term, with the terms kept in a
 * RowVariables store; a row with no variable prints 0 on the left. addEquality, addInequality and
 * addSingleError build equations. pivot makes a chosen term the row's variable. updateFromRow and
 * substitute fold other rows or fixed values into the constant and terms, and mark the row solved
 * once only a constant is left.
 */
package linearsolver;

import java.util.ArrayList;

public class LinearRow implements Solver.Row{

	public SolverVariable variable;
	public float constant;
	public RowVariables variables;
	public ArrayList<SolverVariable> variableList;
	public boolean solved;

	/**
	 * Leaves variables null, so isEmpty and every other method that uses it needs it set first.
	 */
	public LinearRow() {
		variable = null;
		constant = 0.0F;
		variableList = new ArrayList<SolverVariable>();
		solved = false;
	}

	public LinearRow(LinearSystem system) {
		variable = null;
		constant = 0.0F;
		variableList = new ArrayList<SolverVariable>();
		solved = false;
		variables = new ArrayRowVariables(this, system);
	}


	public boolean isEmpty() {
		return variable == null && constant == 0.0F && variables.getSize() == 0;
	}

	public void updateFromRow(Solver solver, LinearRow row, boolean flag) {
		float f = variables.updateFromRow(row, flag);
		constant += row.constant * f;
		if (flag) {
			row.variable.removeFromRow(this);
		}
		// A row with a variable but no terms left is solved, and the solver's hasSolvedRows flag
		// is raised.
		if (variable != null && variables.getSize() == 0) {
			solved = true;
			solver.hasSolvedRows = true;
		}
	}

	public final void substitute(Solver solver, SolverVariable solverVariable, boolean flag) {
		// Only variables with a final value are folded in: a coefficient of 3 and a computed value
		// of 2 add 6 to the constant.
		if (solverVariable != null && solverVariable.isFinalValue) {
			float f = variables.getVariableValue(solverVariable);
			constant += solverVariable.computedValue * f;
			variables.removeVariable(solverVariable, flag);
			if (flag) {
				solverVariable.removeFromRow(this);
			}
			if (variables.getSize() == 0) {
				solved = true;
				solver.hasSolvedRows = true;
			}
		}
	}


	public final SolverVariable pickPivotCandidate(boolean[] aflag, SolverVariable solverVariable) {
		int i = variables.getSize();
		int j = 0;
		SolverVariable solverVariable1 = null;
		float f = 0.0F;
		for (; j < i; j++) {
			float f1 = variables.getValueAt(j);
			// Only negative coefficients qualify, and only on type 3 or 4 variables that aflag
			// (indexed by id) does not exclude and that are not the given variable. The most
			// negative one wins, and null means none qualified.
			if (f1 < 0.0F) {
				SolverVariable solverVariable2 = variables.getVariable(j);
				if (aflag == null || !aflag[solverVariable2.id]) {
					if (solverVariable2 != solverVariable) {
						if (solverVariable2.type == 3 || solverVariable2.type == 4) {
							if (f1 < f) {
								f = f1;
								solverVariable1 = solverVariable2;
							}
						}
					}
				}
			}
		}

		return solverVariable1;
	}

	@Override
	public SolverVariable getPivot(boolean[] aflag) {
		return pickPivotCandidate(aflag, null);
	}

	public final void pivot(SolverVariable solverVariable) {
		// The current variable moves into the terms with -1, turning v = c + terms into 0 = c - v
		// + terms, before the new variable is solved for.
		if (variable != null) {
			variables.putVariable(variable, -1F);
			variable.rowIndex = -1;
			variable = null;
		}
		// For example, 0 = 4 - v + 2·y pivoted on y gives f = -2, so the row becomes y = -2 +
		// 0.5·v.
		float f = variables.removeVariable(solverVariable, true) * -1F;
		variable = solverVariable;
		if (f == 1.0F) {
			return;
		} else {
			constant /= f;
			variables.divideByAmount(f);
			return;
		}
	}

	public final void addEquality(SolverVariable solverVariable, SolverVariable solverVariable1, SolverVariable solverVariable2, int i) {
		boolean flag = false;
		// When i is 0 the constant keeps whatever value it had.
		if (i != 0) {
			if (i < 0) {
				i *= -1;
				flag = true;
			}
			constant = i;
		}
		// Both branches encode a = i + b + c: for i = -5 the constant becomes 5 and the signs
		// flip, giving 0 = 5 + a - b - c.
		if (!flag) {
			variables.putVariable(solverVariable, -1F);
			variables.putVariable(solverVariable1, 1.0F);
			variables.putVariable(solverVariable2, 1.0F);
		} else {
			variables.putVariable(solverVariable, 1.0F);
			variables.putVariable(solverVariable1, -1F);
			variables.putVariable(solverVariable2, -1F);
		}
	}

	public final void addInequality(SolverVariable solverVariable, SolverVariable solverVariable1, SolverVariable solverVariable2, int i) {
		boolean flag = false;
		if (i != 0) {
			if (i < 0) {
				i *= -1;
				flag = true;
			}
			constant = i;
		}
		// Both branches encode a = i + b - c, with a nonzero i stored as its absolute value in the
		// constant.
		if (!flag) {
			variables.putVariable(solverVariable, -1F);
			variables.putVariable(solverVariable1, 1.0F);
			variables.putVariable(solverVariable2, -1F);
		} else {
			variables.putVariable(solverVariable, 1.0F);
			variables.putVariable(solverVariable1, -1F);
			variables.putVariable(solverVariable2, 1.0F);
		}
	}

	public final void addSingleError(Solver solver, int i) {
		variables.putVariable(solver.createErrorVariable(i), 1.0F);
		variables.putVariable(solver.createErrorVariable(i), -1F);
	}

	@Override
	public String toString() {
		String s = "";
		if (variable == null) {
			s = s + "0";
		} else {
			s = android.support.v4.media.e_2.j(s).append(variable).toString();
		}
		s = android.support.v4.media.b_2.e(s, " = ");
		// flag records whether anything follows ' = ' yet, which decides how signs are spaced and
		// whether a final zero is written.
		boolean flag = false;
		if (constant != 0.0F) {
			s = android.support.v4.media.e_2.j(s).append(constant).toString();
			flag = true;
		}
		int i = variables.getSize();
		for (int j = 0; j < i; j++) {
			SolverVariable solverVariable = variables.getVariable(j);
			if (solverVariable != null) {
				float f = variables.getValueAt(j);
				if (f != 0.0F) {
					String s1 = solverVariable.toString();
					if (!flag) {
						if (f < 0.0F) {
							s = android.support.v4.media.b_2.e(s, "- ");
							f *= -1F;
						}
					} else if (f > 0.0F) {
						s = android.support.v4.media.b_2.e(s, " + ");
					} else {
						s = android.support.v4.media.b_2.e(s, " - ");
						f *= -1F;
					}
					if (f == 1.0F) {
						s = android.support.v4.media.b_2.e(s, s1);
					} else {
						s = s + f + " " + s1;
					}
					flag = true;
				}
			}
		}

		if (!flag) {
			s = android.support.v4.media.b_2.e(s, "0.0");
		}
		return s;
	}

	public interface RowVariables {

		public abstract void divideByAmount(float f);

		public abstract float updateFromRow(LinearRow linearRow, boolean flag);

		public abstract void clear();

		public abstract void invert();

		public abstract void addVariable(SolverVariable solverVariable, float f, boolean flag);

		public abstract int getSize();

		public abstract float getValueAt(int i);

		public abstract void putVariable(SolverVariable solverVariable, float f);

		public abstract float removeVariable(SolverVariable solverVariable, boolean flag);

		public abstract SolverVariable getVariable(int i);

		public abstract boolean hasVariable(SolverVariable solverVariable);

		public abstract float getVariableValue(SolverVariable solverVariable);
	}
}
