package de.valmevel.normrechner;

import java.util.Comparator;

/**
 * Comparator for TreeSet evaluation. for correct order sort after the greatest
 * value (desc).
 */

public class EvaluationComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		// This never returns 0, so entries with equal z values are all kept, not merged.
		if (((EvaluationContainer) o1).getZValue() > ((EvaluationContainer) o2).getZValue())
			return -1;
		return 1;
	}
}
