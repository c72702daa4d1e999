/*
 * Validator whose results are Double values. Each validate overload passes its arguments to the
 * inherited g, with null for an omitted pattern or locale, and casts what it returns. d widens a
 * parsed Number to a Double, and the range helpers compare doubles with inclusive bounds. The
 * shared instance from getInstance is built with the no-argument constructor, which passes strict
 * true and format type 0.
 */
package commons.validator.routines;

import java.text.Format;
import java.util.Locale;

public class DoubleValidator
  extends AbstractNumberValidator
{
  private static final long serialVersionUID = 5867946581318211330L;
  private static final DoubleValidator VALIDATOR = new DoubleValidator();
  
  public DoubleValidator()
  {
    this(true, 0);
  }
  
  public static DoubleValidator getInstance()
  {
    return VALIDATOR;
  }
  
  protected Object d(Object value, Format formatter)
  {
    // A parsed value that is already a Double is returned unchanged. Any other Number, such as a
    // Long, is converted through doubleValue.
    if ((value instanceof Double)) {
      return value;
    }
    return new Double(((Number)value).doubleValue());
  }
  
  public boolean isInRange(Double value, double min, double max)
  {
    return isInRange(value.doubleValue(), min, max);
  }
  
  public boolean maxValue(Double value, double max)
  {
    return maxValue(value.doubleValue(), max);
  }
  
  public boolean minValue(Double value, double min)
  {
    return minValue(value.doubleValue(), min);
  }
  
  public Double validate(String value)
  {
    return (Double)g(value, (String)null, (Locale)null);
  }
  
  public DoubleValidator(boolean strict, int formatType)
  {
    super(strict, formatType, true);
  }
  
  public Double validate(String value, String pattern)
  {
    return (Double)g(value, pattern, (Locale)null);
  }
  
  public Double validate(String value, Locale locale)
  {
    return (Double)g(value, (String)null, locale);
  }
  
  public Double validate(String value, String pattern, Locale locale)
  {
    return (Double)g(value, pattern, locale);
  }
  
  /**
   * Both bounds are inclusive: isInRange(5.0, 5.0, 10.0) is true.
   */
  public boolean isInRange(double value, double min, double max)
  {
    return (value >= min) && (value <= max);
  }
  
  public boolean maxValue(double value, double max)
  {
    return value <= max;
  }
  
  public boolean minValue(double value, double min)
  {
    return value >= min;
  }
}
