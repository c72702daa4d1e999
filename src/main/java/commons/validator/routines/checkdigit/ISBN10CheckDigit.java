/*
 * Modulus-11 check digit scheme. Each character's value is multiplied by its position counted from
 * the right. A value of 10 is written as X, which is accepted only in the rightmost position.
 */
package commons.validator.routines.checkdigit;

public final class ISBN10CheckDigit
  extends ModulusCheckDigit
{
  private static final long serialVersionUID = 8000855044504864964L;
  public static final CheckDigit ISBN10_CHECK_DIGIT = new ISBN10CheckDigit();
  
  public ISBN10CheckDigit()
  {
    super(11);
  }
  
  protected String b(int charValue)
    throws CheckDigitException
  {
    if (charValue == 10) {
      return "X";
    }
    return super.b(charValue);
  }
  
  protected int c(char character, int leftPos, int rightPos)
    throws CheckDigitException
  {
    if ((rightPos == 1) && (character == 'X')) {
      return 10;
    }
    return super.c(character, leftPos, rightPos);
  }
  
  protected int d(int charValue, int leftPos, int rightPos)
  {
    return charValue * rightPos;
  }
}
