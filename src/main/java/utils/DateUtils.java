package utils;

/**
 * The data-binding mapper's message helper: the fixed text followed by the received value.
 */
public final class DateUtils {
  private DateUtils() {}

  public static String concat(Object value, String text) {
    return text + value;
  }
}
