/*
 * BuyValues pairs each purchase option with a count, where MAX carries -1 instead of a count; the
 * int constants are separate option codes unrelated to those counts.
 */
package com.dorvira.idlesystem.domain.buying;

public class Buy {
	
	public enum BuyValues {
		ZERO(0),
		ONE(1),
		TEN(10),
		FIFTY(50),
		HUNDRED(100),
		MAX(-1);
		
		private int value;
		
		BuyValues (int value) {
			this.value = value;
		}
		
		public int getValue() {
			return value;
		}
		
	}
	
	public static final int ONE         = 456;
	public static final int TEN         = 865;
	public static final int FIFTY       = 623;
	public static final int HUNDRED     = 753;
	public static final int MAX         = 943;
}
