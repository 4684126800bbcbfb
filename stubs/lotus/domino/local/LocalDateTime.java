// Part of the in-memory stand-in of the Domino Java API (not the real thing).
package lotus.domino.local;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import lotus.domino.DateTime;
import lotus.domino.NotesException;

/** A point in time, kept as milliseconds; adjustYear changes it in place. */
public class LocalDateTime extends LocalBase implements DateTime {
	private long millis;

	LocalDateTime(long millis) {
		this.millis = millis;
	}

	/** The milliseconds of any DateTime, read now (callers may hand in their own objects). */
	static long millisOf(DateTime dt) throws NotesException {
		if (dt == null) {
			throw error(4000, "DateTime is null");
		}
		return dt instanceof LocalDateTime ? ((LocalDateTime) dt).millis : dt.toJavaDate().getTime();
	}

	public Date toJavaDate() {
		return new Date(millis);
	}

	public void adjustYear(int n) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(millis);
		c.add(Calendar.YEAR, n);
		millis = c.getTimeInMillis();
	}

	public int timeDifference(DateTime dt) throws NotesException {
		return (int) ((millis - millisOf(dt)) / 1000L);
	}

	/** The text form that item text and full-text search see. */
	static String format(long millis) {
		return new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US).format(new Date(millis));
	}
}
