package de.valmevel.normrechner;

import java.util.Iterator;
import java.util.TreeSet;

/**
 * Beeinhaltet die Auswertungsinformationen eines Tests
 */
public class Evaluation {
	/**
	 * Sorted by descending zValue (see EvaluationComparator).
	 */
	TreeSet<EvaluationContainer> evaluation;

	public Evaluation() {
		evaluation = new TreeSet<EvaluationContainer>(new EvaluationComparator());
	}

	/**
	 * Fügt eine Auswertungsinformation hinzu
	 * 
	 * @param zValue
	 *            double
	 * @param eval
	 *            String
	 */
	public void add(double zValue, String eval) {
		evaluation.add(new EvaluationContainer(eval, zValue));
	}

	/**
	 * Holt anhand eines Normwertes den entsprechenden String mit der
	 * Auswertungsinformation zum Test
	 * 
	 * @param zValue
	 *            double
	 * @return String
	 */
	public String getEvaluation(double zValue) {
		if (evaluation.size() == 0)
			return "";
		String eval = "";
		Iterator<EvaluationContainer> it = evaluation.iterator();
		// Returns the text of the first, highest threshold that zValue reaches. An empty text does
		// not stop the search. Below every threshold the result is "".
		while (eval.length() == 0 && it.hasNext()) {
			EvaluationContainer ec = it.next();
			if (zValue >= ec.getZValue())
				eval = ec.getEvaluation();
		}
		return eval;
	}
}
