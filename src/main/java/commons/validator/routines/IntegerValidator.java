/*
 * Validator whose results are Integer values. Each validate overload forwards to the inherited g,
 * with null for an omitted pattern or locale, and casts its result. d narrows a parsed Number to
 * an Integer, and the range helpers compare ints with inclusive bounds. The no-argument
 * constructor, also used for the shared instance, passes strict true and format type 0.
 */
package commons.validator.routines;

import java.text.Format;
import java.util.Locale;

public class IntegerValidator
  extends AbstractNumberValidator
{
  private static final long serialVersionUID = 422081746310306596L;
  private static final IntegerValidator VALIDATOR = new IntegerValidator();
  
  public IntegerValidator()
  {
    this(true, 0);
  }
  
  public static IntegerValidator getInstance()
  {
    return VALIDATOR;
  }
  
  protected Object d(Object value, Format format)
  {
    // The value is read as a long first, so numbers outside the int range can be caught before
    // narrowing.
    long longValue = ((Number)value).longValue();
    // Example: 3000000000 exceeds 2147483647, so null is returned instead of a wrapped negative
    // int.
    if ((longValue < -2147483648L) || (longValue > 2147483647L)) {
      return null;
    }
    return new Integer((int)longValue);
  }
  
  public boolean isInRange(Integer value, int min, int max)
  {
    return isInRange(value.intValue(), min, max);
  }
  
  public boolean maxValue(Integer value, int max)
  {
    return maxValue(value.intValue(), max);
  }
  
  public boolean minValue(Integer value, int min)
  {
    return minValue(value.intValue(), min);
  }
  
  public Integer validate(String value)
  {
    return (Integer)g(value, (String)null, (Locale)null);
  }
  
  public IntegerValidator(boolean strict, int formatType)
  {
    super(strict, formatType, false);
  }
  
  public Integer validate(String value, String pattern)
  {
    return (Integer)g(value, pattern, (Locale)null);
  }
  
  public Integer validate(String value, Locale locale)
  {
    return (Integer)g(value, (String)null, locale);
  }
  
  public Integer validate(String value, String pattern, Locale locale)
  {
    return (Integer)g(value, pattern, locale);
  }
  
  public boolean isInRange(int value, int min, int max)
  {
    return (value >= min) && (value <= max);
  }
  
  public boolean maxValue(int value, int max)
  {
    return value <= max;
  }
  
  public boolean minValue(int value, int min)
  {
    return value >= min;
  }
}
