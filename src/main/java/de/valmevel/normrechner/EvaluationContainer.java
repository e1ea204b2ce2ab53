package de.valmevel.normrechner;

/**
 * Interpretation eines Testwertes
 */
public class EvaluationContainer {
	private String evaluation = "";
	/**
	 * The lower z bound from which this text applies.
	 */
	private double zValue = 0;

	/**
	 * EvaluationContainer
	 * 
	 * @param eval
	 *            String
	 * @param z
	 *            double
	 */
	public EvaluationContainer(String eval, double z) {
		evaluation = eval;
		zValue = z;
	}

	/**
	 * @return the evaluation
	 */
	public String getEvaluation() {
		return evaluation;
	}

	/**
	 * @param evaluation
	 *            the evaluation to set
	 */
	public void setEvaluation(String evaluation) {
		this.evaluation = evaluation;
	}

	/**
	 * @return the zValue
	 */
	public double getZValue() {
		return zValue;
	}

	/**
	 * @param value
	 *            the zValue to set
	 */
	public void setZValue(double value) {
		// Changing this while the container sits in an Evaluation's TreeSet does not re-sort the
		// set. getEvaluation depends on that order.
		zValue = value;
	}
}
