// Part of the in-memory stand-in of the Domino Java API (not the real thing).
package lotus.domino.local;

import lotus.domino.DateRange;
import lotus.domino.DateTime;

/** Keeps the DateTimes it is given; lookups read them when they run. */
public class LocalDateRange extends LocalBase implements DateRange {
	private DateTime start;
	private DateTime end;

	LocalDateRange(DateTime start, DateTime end) {
		this.start = start;
		this.end = end;
	}

	public DateTime getStartDateTime() {
		return start;
	}

	public void setStartDateTime(DateTime start) {
		this.start = start;
	}

	public DateTime getEndDateTime() {
		return end;
	}

	public void setEndDateTime(DateTime end) {
		this.end = end;
	}
}
