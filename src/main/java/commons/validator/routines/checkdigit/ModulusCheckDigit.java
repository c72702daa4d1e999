/*
 * Generic modulus check-digit calculation. a sums the weighted value of each character, using c to
 * turn the character into a number and the subclass's d to apply its positional weight, then
 * reduces the sum by the modulus. calculate weighs a code without its check digit and picks the
 * value that brings the total to a multiple of the modulus, rendered by b. isValid weighs the full
 * code and accepts it when the total is a multiple.
 */
package commons.validator.routines.checkdigit;

import java.io.Serializable;

public abstract class ModulusCheckDigit
  implements CheckDigit, Serializable
{
  private static final long serialVersionUID = 2948962251251528941L;
  private final int modulus;
  
  public ModulusCheckDigit(int modulus)
  {
    this.modulus = modulus;
  }
  
  /**
   * Adds decimal digits: 16 gives 1 + 6 = 7. Zero or negative input returns 0.
   */
  public static int sumDigits(int number)
  {
    int total = 0;
    int todo = number;
    while (todo > 0)
    {
      total += todo % 10;
      todo /= 10;
    }
    return total;
  }
  
  // Weighted sum of the code's characters, reduced by the modulus.
  protected int a(String code, boolean includeCheckDigit)
    throws CheckDigitException
  {
    int total = 0;
    for (int i = 0; i < code.length(); i++)
    {
      int leftPos = i + 1;
      // Right positions count from 1 at the last character. Without the check digit every position
      // shifts up by one, so the digit still to be appended takes position 1.
      int rightPos = code.length() - i + (includeCheckDigit ? 0 : 1);
      int weight = d(c(code.charAt(i), leftPos, rightPos), leftPos, rightPos);
      total += weight;
    }
    if (total == 0) {
      throw new CheckDigitException("Invalid code, sum is zero");
    }
    return total % this.modulus;
  }
  
  // Converts a check digit value to its character form.
  protected String b(int charValue)
    throws CheckDigitException
  {
    if ((charValue < 0) || (charValue > 9)) {
      throw new CheckDigitException("Invalid Check Digit Value =" + charValue);
    }
    return Integer.toString(charValue);
  }
  
  // Weights a character's value by its position.
  protected abstract int d(int charValue, int leftPos, int rightPos)
    throws CheckDigitException;
  
  // Converts a code character to its numeric value.
  protected int c(char character, int leftPos, int rightPos)
    throws CheckDigitException
  {
    if (!Character.isDigit(character)) {
      throw new CheckDigitException("Invalid Character[" + leftPos + "] = '" + character + "'");
    }
    return Character.getNumericValue(character);
  }
  
  public String calculate(String code)
    throws CheckDigitException
  {
    if ((code == null) || (code.length() == 0)) {
      throw new CheckDigitException("Code is missing");
    }
    int total = a(code, false);
    int mod = total % this.modulus;
    // Example with modulus 11: a total of 7 gives (11 - 7) % 11 = 4, and a total of 0 gives 0
    // rather than 11.
    int charValue = (this.modulus - mod) % this.modulus;
    return b(charValue);
  }
  
  public int getModulus()
  {
    return this.modulus;
  }
  
  public boolean isValid(String code)
  {
    if ((code == null) || (code.length() == 0)) {
      return false;
    }
    try
    {
      int total = a(code, true);
      
      return total % this.modulus == 0;
    }
    catch (CheckDigitException e) {}
    return false;
  }
}
