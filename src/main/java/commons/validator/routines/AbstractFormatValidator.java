/*
 * Base for validators that check and convert text with a java.text.Format. The format and isValid
 * overloads pass null for an omitted pattern or locale and forward to the three-argument forms.
 * Formatting gets a Format from the subclass's b and hands it to a. Parsing in c runs the Format
 * from index zero, rejects failed or partial parses, and passes the raw result to the subclass's d
 * for conversion. The strict flag is fixed at construction and matters only for leftover trailing
 * characters.
 */
package commons.validator.routines;

import java.io.Serializable;
import java.text.Format;
import java.text.ParsePosition;
import java.util.Locale;

public abstract class AbstractFormatValidator
  implements Serializable
{
  private static final long serialVersionUID = -4690687565200568258L;
  private final boolean strict;
  
  public AbstractFormatValidator(boolean strict)
  {
    this.strict = strict;
  }
  
  // Formats the value with the given format.
  protected String a(Object value, Format format)
  {
    return format.format(value);
  }
  
  // Parses the value; fails on a parse error or, in strict mode, on trailing input.
  protected Object c(String value, Format formatter)
  {
    ParsePosition pos = new ParsePosition(0);
    Object parsedValue = formatter.parseObject(value, pos);
    if (pos.getErrorIndex() > -1) {
      return null;
    }
    // Example with a number format in strict mode: parsing "12abc" consumes "12", so the index
    // stops at 2, below the length 5, and null is returned. Without strict mode, the converted 12
    // is returned.
    if ((isStrict()) && (pos.getIndex() < value.length())) {
      return null;
    }
    // A null parse result skips conversion, so d is never called with null.
    if (parsedValue != null) {
      parsedValue = d(parsedValue, formatter);
    }
    return parsedValue;
  }
  
  public String format(Object value)
  {
    return format(value, (String)null, (Locale)null);
  }
  
  // Creates the format for the given pattern and locale.
  protected abstract Format b(String pattern, Locale locale);
  
  // Converts a parsed value to the validator's result type.
  protected abstract Object d(Object value, Format formatter);
  
  public boolean isStrict()
  {
    return this.strict;
  }
  
  public boolean isValid(String value)
  {
    return isValid(value, (String)null, (Locale)null);
  }
  
  public abstract boolean isValid(String value, String pattern, Locale locale);
  
  public String format(Object value, String pattern)
  {
    return format(value, pattern, (Locale)null);
  }
  
  public boolean isValid(String value, String pattern)
  {
    return isValid(value, pattern, (Locale)null);
  }
  
  public String format(Object value, Locale locale)
  {
    return format(value, (String)null, locale);
  }
  
  public boolean isValid(String value, Locale locale)
  {
    return isValid(value, (String)null, locale);
  }
  
  public String format(Object value, String pattern, Locale locale)
  {
    Format formatter = b(pattern, locale);
    return a(value, formatter);
  }
}
