package com.dorvira.idlesystem.domain.bonus;

//możliwe są 3 rezultaty nałożenia bonusu:
//bonus nie znaleziony
//bonus nałożony
//bonus nie spełnił wymagań

public class BonusApplyResults {
	/**
	 * Distinct codes; compare against these constants, not literal numbers.
	 */
	public static final int NOT_FOUND = 342;
	public static final int APPLIED = 734;
	public static final int NOT_MET_REQUIREMENTS = 129;

}
