package com;

/**
 * Decimal floating point arithmetic on values packed into an int. The upper
 * bits hold a signed seven digit mantissa and the low 7 bits a signed decimal
 * exponent, so that 128000000 stands for 1.0.
 */
public class FixedMath {
	
	public int first, second, third, fourth, fifth;
	
	public FixedMath(int first, int second, int third, int fourth, int fifth) {
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.fifth = fifth;
	} 
	
	public FixedMath() {	
	}
	
	/**
	 * Packs a mantissa and a decimal exponent, normalizing the mantissa to
	 * seven digits. The exponent follows the normalizing shifts only when
	 * adjustExponent is set.
	 */
	private static int packRaw(long m, int e, boolean adjustExponent) {
		// Normalize if necessary
		while (Math.abs(m) > 9999999L) {
			// Each division drops the lowest digit toward zero: normalize(12345678) gives mantissa
			// 1234567, exponent 7, i.e. 12345670.
			m /= 10L;
			if (adjustExponent)
				e++;
		}
		
		// Normalize a non-zero value
		if (Math.abs(m) > 0L) {
			// Scales up to exactly seven digits: normalize(5) turns 5 with exponent 6 into 5000000
			// with exponent 0, packed as 640000000.
			while (Math.abs(m) < 1000000L) {
				m *= 10L;
				if (adjustExponent)
					e--;
			}
		}

		// Zero always packs to the same value
		else {
			e = 0;
			m = 0L;
		}

		// Store a negative exponent in 7 bits
		if (e < 0)
			e += (1 << 7);

		// The value is mantissa / 10^6 × 10^e. A seven digit mantissa times 128 stays below 2^31;
		// e must lie in -64..63 to fit its 7 bits.
		return ((int)m << 7) | e;
	}
	
	/**
	 * Converts an int to a packed value.
	 */
	public static int normalize(int m) {
		return packRaw(m, 6, true);
	}
		
	/**
	 * Get the integer part of a packed value.
	 * @return integer value
	 */
	public static int toMantissa(int m) {
		long lmant = m >> 7;
		int exp;
		if ((exp = m & ((1 << 7) - 1)) > 63)
			exp = exp - 128;
		
		exp = 6 - exp;
		
		// Truncates toward zero: 2.5 gives 2, -2.5 gives -2.
		while (exp > 0) {
			lmant /= 10L;
			exp--;
		}
		
		while (exp < 0) {
			lmant *= 10L;
			exp++;
		}
		
		return (int)lmant;
	} 
	
	/**
	 * Formats a packed value as a decimal string.
	 * @return String representation of the value
	 */
	public static String toDecimalString(int m) {
		StringBuffer buffer = new StringBuffer();
		int lmant = m >> 7;
		int exp;

		if ((exp = m & ((1 << 7) - 1)) > 63)
			exp = exp - 128;
		
		if (lmant < 0) {
			buffer.append('-');
			lmant = -lmant;
		}
	
		// Divisor that picks the leading digit of the seven digit mantissa.
		int index = 1000000;

		// Scientific notation for exponents outside [-6, 6]
		if (exp > 6 || exp < -6) {
			boolean dot = false;
			while (index > 0) {
				int digit = lmant / index;
				lmant -= digit * index;
				buffer.append((char)('0' + digit));
				index /= 10;
				if (!dot) {
					buffer.append('.');
					dot = true;
				}
			}
			buffer.append("E");
			if (exp >= 0)
				buffer.append('+');
			buffer.append(exp);
		}
		else if (exp >= 0) {
			// Prints the integer digits and at least one fractional digit, then stops at a zero
			// remainder: 1250000 with exponent 1 prints 12.5, 1000000 with exponent 0 prints 1.0.
			while (index > 0) {
				int digit = lmant / index;
				lmant -= digit * index;
				buffer.append((char)('0' + digit));
				index /= 10;
				if (exp == 0 && index > 0)
					buffer.append(".");
				if (--exp >= -1 || lmant != 0) continue;
				break;
			}
		}
		else {
			// Leading zeros fill the exponent: 5000000 with exponent -2 prints 0.05.
			buffer.append("0.");
			 while (index > 0) {
				 if (++exp < 0) {
					 buffer.append('0');
				 }
				 else {
					 int digit = lmant / index;
					 lmant -= digit * index;
					 buffer.append((char)('0' + digit));
					 index /= 10;
				 }
				 if (lmant == 0) {
					 break;
				 }
			}
		}

		return buffer.toString();
	} 
	
	/**
	 * Parses a decimal string into a packed value.
	 * @param s source string
	 * @return the packed value
	 * @exception FixedPointException if the provided string isn't a valid decimal.
	 */
	public static int fromString(String s) {
	    int sign = 1;

		int mantissa = 0;
		// Ends as the exponent of the leading non-zero digit: "12.5" gives mantissa 125 and
		// decimal 1, "0.05" gives 5 and -2.
		int decimal = -1;
		int exponent = 0;
		int esign = 1;
		int state = 0;

		int length = s.length();
		// A character is consumed only where i advances; a state change
		// without advancing reads the same character again in the new state.
		int i = 0;
		while (i < length) {
			char ch = s.charAt(i);
			switch (state) {

				// . ..
				case 2: {
					// Fractional part
					if (ch >= '0' && ch <= '9') {
						// Digits past the ninth can't change the seven kept
						if (mantissa < 100000000) mantissa = (mantissa * 10) + (ch - '0');
						if (mantissa == 0) decimal--;
						i++;
						continue;
					}

					// Exponent
					if (ch == 'E' || ch == 'e') {
						state = 3;
						i++;
						continue;
					}

					state = -1;    // error
					continue;
				}

				// 0 . .. E
				case 3: {
					// Exponent sign
					if (ch == '+') {
						esign = 1;
						i++;
						state = 4;
						continue;
					}
					else if (ch == '-') {
						esign = -1;
						i++;
						state = 4;
						continue;
					}

					// A digit straight after E lands here, so the sign is required: "1E+5" parses,
					// "1E5" throws.
					state = -1;    // error
					continue;
				}

				// 0 . .. E+ 1
				case 4: {
					// Exponent
					if (ch >= '0' && ch <= '9') {
						exponent = (exponent * 10) + (ch - '0');
						i++;
						continue;
					}

					state = -1;    // error
					continue;
				}

				// Reached on the pass after any error, since error states leave i unchanged.
				case -1: {
					throw new FixedPointException(8, "Bad Float: " + s);
				}

				// Initial state
				case 0: {
					// -
					if (ch == '-') {
						i++;
						sign = -1;
						state = 1;
						continue;
					}

					// Digit
					else if (ch >= '0' && ch <= '9') {
						state = 1;
						continue;
					}

					state = -1;    // error
					continue;
				}

				// O OO
				case 1: {
					// Integer part
					if (ch >= '0' && ch <= '9') {
						if (mantissa < 100000000) mantissa = (mantissa * 10) + (ch - '0');
						// Integer digits raise decimal even past the mantissa cap, so large
						// numbers keep their magnitude.
						if (mantissa != 0) decimal++;
						i++;
						continue;
					}

					// .
					else if (ch == '.') {
						state = 2;
						i++;
						continue;
					}

					// Exponent
					if (ch == 'E' || ch == 'e') {
						state = 3;
						i++;
						continue;
					}

					state = -1;    // error
					continue;
				}

				default: {
					state = -1;    // error
					continue;
				}

			}
		}
		
		// The exponent is not adjusted while normalizing, since decimal already places the leading
		// digit.
		return packRaw(
			mantissa * sign,
			decimal + exponent * esign,
			false
		);
	}
	
	/**
	 * Mathematically add two x and y together.
	 */
	public static int add(int x, int y) {
		long xmant = x >> 7; 
		long ymant = y >> 7;

		int xexp = (x & ((1 << 7) - 1));
		int yexp = (y & ((1 << 7) - 1));

		if (xexp > 63)
			xexp -= (1 << 7);
			
		if (yexp > 63)
			yexp -= (1 << 7);

		// Zero takes the other exponent, so that aligning drops no digits
		if (xmant == 0L)
			xexp = yexp;
		else if (ymant == 0L)
			yexp = xexp;

		// The operand with the smaller exponent loses low digits: 1.0 + 0.05 shifts 5000000 to
		// 50000, giving 1050000, i.e. 1.05.
		while (xexp > yexp) {
			ymant /= 10L;
			yexp++;
		}

		while (xexp < yexp) {
			xmant /= 10L;
			xexp++;
		}

		// The sum may reach eight digits; packRaw divides it back and raises the exponent.
		return packRaw(xmant + ymant, xexp, true);
	}

	/**
	 * Mathematically subtracts y from x.
	 */
	public static int subtract(int x, int y) {
		long xmant = x >> 7; 
		long ymant = y >> 7;

		int xexp = (x & ((1 << 7) - 1));
		int yexp = (y & ((1 << 7) - 1));

		if (xexp > 63)
			xexp -= (1 << 7);
			
		if (yexp > 63)
			yexp -= (1 << 7);

		// Zero takes the other exponent, so that aligning drops no digits
		if (xmant == 0L)
			xexp = yexp;
		else if (ymant == 0L)
			yexp = xexp;

		while (xexp > yexp) {
			ymant /= 10L;
			yexp++;
		}

		while (xexp < yexp) {
			xmant /= 10L;
			xexp++;
		}
		
		return packRaw(xmant - ymant, xexp, true);
	}
	
	/**
	 * Mathematically multiplies x by y.
	 */
	public static int multiply(int x, int y) {
		long xmant = x >> 7;
		long ymant = y >> 7;

		int xexp = (x & ((1 << 7) - 1));
		int yexp = (y & ((1 << 7) - 1));
		
		if (xexp > 63)
			xexp -= (1 << 7);

		if (yexp > 63)
			yexp -= (1 << 7);

		// Each mantissa carries a factor of 10^6, so the product is divided once: 2.0 × 3.0 gives
		// 2000000 × 3000000 / 10^6 = 6000000.
		return packRaw((xmant * ymant) / 1000000L, xexp + yexp, true);
	}
	
	/**
	 * Mathematically divides x by y.
	 */
	public static int divide(int x, int y) {
		long xmant = x >> 7; 
		long ymant = y >> 7;

		int xexp = (x & ((1 << 7) - 1));
		int yexp = (y & ((1 << 7) - 1));

		if (xexp > 63)
			xexp -= (1 << 7);
			
		if (yexp > 63)
			yexp -= (1 << 7);

		// A zero divisor has mantissa 0 and throws ArithmeticException here. 1/3 gives 333333,
		// scaled to 3333330 with exponent -1, so the last digit is lost.
		return packRaw((xmant * 1000000L) / ymant, xexp - yexp, true);
	}

	/**
	 * Compares x to y.
	 * @return -1 if x < y, +1 if x > y, 0 if x == y
	 */
	public static int compare(int x, int y) {
		if (x == y)
			return 0;

		// The mantissa holds the sign bit and zero always packs to 0, so the packed difference has
		// the sign of x - y.
		if (subtract(x, y) < 0)
			return -1;

		return 1;
	}
		
	/**
	 * Negates f
	 */
	public static int negate(int f) {
		long mantissa = f >> 7;

		int exponent;
		if ((exponent = f & ((1 << 7) - 1)) > 63)
			exponent -= (1 << 7);

		return packRaw(-mantissa, exponent, true);
	}
	
	/**
	 * Returns natural logarithm of x.
	 */
	public static int ln(int x) {
		if (compare(x, 0) <= 0)
			throw new FixedPointException(6, "log(" + toDecimalString(x) + ") : Invalid input");

		int ninteger = 0;
				
		// Bring into region (1/e, 1.0]
		while (compare(x, 128000000) <= 0) {
			x = multiply(x, 347940096);     //  e 
			ninteger = subtract(ninteger, 128000000);   // -1 
		}
		
		// With the loop above this leaves x in (1/e, 1] from either side; each step moves ninteger
		// by one.
		while (compare(x, 128000000) > 0) {
			x = divide(x, 347940096);     //  e 
			ninteger = add(ninteger, 128000000);   //  1 
		}
		
		// Series for ln(1+u) = u - u²/2 + u³/3 ..., with u in (1/e - 1, 0]; w carries the
		// alternating power and term its divisor.
		int u = subtract(x, 128000000);   // -1
		int w = negate(multiply(u, u));
		int term = 256000000;   //  2 

		int fraction = u;
		int previous = u + 1;   // Differs from fraction so the loop runs
		int loop = 0;
		
		// Stops once a term no longer changes the seven kept digits.
		while (fraction != previous) {
			previous = fraction;

			fraction = add(previous, divide(w, term));

			w = negate(multiply(w, u));
			
			// Give up after a bounded number of terms
			if (loop++ > 1000) break;
			
			term = add(term, 128000000);  //   1
		}

		return add(ninteger, fraction);   // Add together
	}
	
	/**
	 * Returns e to the power x.
	 */
	public static int exp(int x) {
		// Negative x uses 1/exp(-x), so every series term stays positive.
		if (compare(x, 0) < 0)
			return divide(128000000, expPositive(negate(x)));    // 1

		return expPositive(x);
	}
	
	/**
	 * Returns e to the power x for x >= 0, by its power series.
	 */
	private static int expPositive(int x) {
		int sum = 128000000;    // 1
		int term = x;
		int fact = 128000000;   // 1
		int ninteger = 128000000;  // 1

		int previous = 128000001;  // differs from sum so the loop runs
		int loop = 0;
		
		while (sum != previous) {
			previous = sum;

			sum = add(sum, divide(term, fact));

			term = multiply(term, x);
			ninteger = add(ninteger, 128000000); // 1
			fact = multiply(fact, ninteger);
			
			// Give up after a bounded number of terms
			if (loop++ > 1000) break;
		}

		if (compare(sum, 0) < 0)
			sum = 0;    // 0
		return sum;
	}

	/**
	 * Get the square root of x.
	 */
	public static int sqrt2(int x) {
		int result = 0;     // 0
		int cmp = compare(x, 0);   // 0

		// Zero returns 0 directly, since ln rejects zero.
		if (cmp > 0)
			result = exp(divide(ln(x), 256000000));    // 2
		else if (cmp != 0)
			throw new FixedPointException(6, "sqrt(" + toDecimalString(x) + ") : Invalid input");

		return result;
	}
	
	/**
	 * Raise x to the power y.
	 */
	public static int pow2(int x, int y) {
		int result = 0;   // 0
		int cmp = compare(x, 0);

		if (cmp > 0)
			result = exp(multiply(ln(x), y));
		else if (cmp != 0) {
			// A negative base needs an integral y: y is truncated and compared with itself, and
			// the result takes the sign of (-1)^y; & 1 is 1 for odd negative ints too.
			int integer = normalize(toMantissa(y));
			if (compare(subtract(y, integer), 0) != 0)
				throw new FixedPointException(6, "pow(" + toDecimalString(x) + "," + toDecimalString(y) + ") : Invalid input");
			else {
				result = exp(multiply(ln(negate(x)), y));
				if ((toMantissa(y) & 1) == 1)
					result = negate(result);
			}
		}

		return result;
	}
	
	/**
	 * Get the Sine of x.
	 */
	public static int sin(int x) {
		int twoPi = 804247680;   //  "6.283185"

		// Remove whole multiples of 2 * pi
		x = subtract(x, multiply(twoPi, normalize(toMantissa(divide(x, twoPi)))));

		// The truncated quotient keeps the sign of x, so x now lies in (-2π, 2π).
		int sum = 0;	  // 0
		int term = x;
		int factorial = 128000000;  // 1	// n!
		int ninteger = 128000000;	 // 1

		int previous = 1;   // differs from sum so the loop runs
		int loop = 0;

		while (sum != previous) {
			previous = sum;

			// x - x^3/3! + x^5/5! - x^7/7! ...
			sum = add(sum, divide(term, factorial));
	
			term = negate(multiply(term, multiply(x, x)));    // -x^(n+2)
			// factorial goes from n! to (n+2)! through two multiplications, matching the odd power
			// in term.
			int next = add(ninteger, 128000000); /* 1 */
			int nfactorial = multiply(factorial, next);
			ninteger = add(next, 128000000); /* 1 */
			factorial = multiply(nfactorial, ninteger);       //  (n+2)!
						
			// Give up after a bounded number of terms
			if (loop++ > 1000) break;
		}

		return sum;
	}

	/**
	 * Get the Sin of x, as degrees.
	 */
	public static int sinDeg(int x) {
		return sin(multiply(x, 223402238));
	}
	
	/**
	 * Get the Cosine of x, as sin(x + pi/2).
	 */
	public static int cos(int x) {
		return sin(add(x, 201061888));	
	}

	/**
	 * Get the Cos of x, as degrees.
	 */
	public static int cosDeg(int x) {
		return cos(multiply(x, 223402238));		
	}

	/**
	 * Get the Tangent of x.
	 */
	public static int tan2(int x) {
		int cosine = cos(x);

		// Only an exactly zero cosine throws; values near zero give large results.
		if (compare(cosine, 0) != 0) return divide(sin(x), cosine);		

		throw new FixedPointException(6, "tan(" + toDecimalString(x) + ") : Invalid input");
	}

	/**
	 * Get the Tan of x, as degrees.
	 */
	public static int tanDeg(int x) {
		return tan2(multiply(x, 223402238));	
	}

	/**
	 * Get the ArcSin of x.
	 */
	public static int asin2(int x) {
		if (compare(x, -128000000) >= 0 && compare(x, 128000000) <= 0) {
			// asin x = atan(x / sqrt(1 - x²)); at ±1 the root is 0, so ±π/2 is returned instead of
			// dividing.
			int cosine = sqrt2(subtract(128000000, multiply(x, x))); /* 1 */
			if (compare(cosine, 0) != 0) return atan(divide(x, cosine));			   
			else return compare(x, 0) < 0 ? negate(201061888) : 201061888;
		}

		throw new FixedPointException(6, "asin(" + toDecimalString(x) + ") : Invalid input");
	}

	/**
	 * Get the ArcSin of x, as degrees.
	 */
	public static int asinDeg(int x) {
		return multiply(asin2(x), 733385985);
	}

	
	/**
	 * Get the ArcCosinus of x.
	 */
	public static int acos(int x) {
		return subtract(divide(402123904, 256000000) /* pi / 2 */, asin2(x));
	}

	/**
	 * Get the ArcCos of x, as degrees.
	 */
	public static int acosDeg(int x) {
		return multiply(acos(x), 733385985);
	}

	/**
	 * Get the ArcTan of x.
	 */
	public static int atan(int x) {
		int tneg = negate(128000000);
		// Mantissa 1570796 with exponent 0 is 1.570796, packed as 201061888, the value cos adds.
		int pi2 = packRaw(1570796, 0, false);

		int cxneg = compare(x, tneg);
		int cxpos = compare(x, 128000000);

		int result;

		// Angle is exactly -PI/4 or +PI/4
		if (cxneg == 0)
			result = negate(1005309823);
		else if (cxpos == 0)
			result = 1005309823;
		// -Infinity < x < -1.0      --> -PI/2 - atanSeries(1/x)
		else if (cxneg < 0) {
			// For |x| > 1 the series gets 1/x, keeping its argument inside [-1, 1] where it
			// converges.
			result = subtract(negate(pi2), atanSeries(divide(128000000, x)));
		}
		// +1.0 < x < +Infinity      -->  PI/2 - atanSeries(1/x)
		else if (cxpos > 0) {
			result = subtract(pi2, atanSeries(divide(128000000, x)));
		}
		// -1.0 <= x <= +1.0
		else {
			result = atanSeries(x);
		}
		return result;
	}

	/**
	 * Get the ArcTangent of x, as degrees.
	 */
	public static int atanDeg(int x) {
		return multiply(atan(x), 733385985);
	}

	
	/**
	 * Returns the arctan using a power series.
	 */
	private static int atanSeries(int x) {
		int sum = 0;   	  // 0
		int term = x;
		int odd = 128000000;	 // 1

		int previous = 1;
		int loop = 0;
		
		// Near |x| = 1 the terms shrink slowly, so the 1000-term cap bounds the work.
		while (sum != previous) {
			previous = sum;

			// x^1
			// x^1 - x^3/3
			// x^1 - x^3/3 + x^5/5
			// x^1 - x^3/3 + x^5/5 - x^7/7
			// etc

			sum = add(sum, divide(term, odd));   		// x^n / n
			term = negate(multiply(term, multiply(x, x)));     // -x^(n+2)
			odd = add(odd, 256000000);  /* 2 */

			// Give up after a bounded number of terms
			if (loop++ > 1000) break;
		}

		return sum;
	}
}
