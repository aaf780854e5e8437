/*
 * Records seven public mutable values: three level ids, id, del_digit_cnt, and two strings,
 * ins_digit and appen_digit. The default constructor sets the ints to -1 and the strings to "N/A".
 * The full constructor copies all seven arguments in field order. Getters and setters access
 * single fields with no validation, and toString prints the values between two rules of '='.
 */
package com.samsung.nms.db.cpm;

public class CPm_Rcrta {

	public int		level1_id;
	public int		level2_id;
	public int		level3_id;
	public int		id;
	public int		del_digit_cnt;
	public String	ins_digit;
	public String	appen_digit;

	/**
	 * del_digit_cnt defaults to -1 like the ids, so a default instance carries a negative count
	 * until a caller assigns one.
	 */
	public CPm_Rcrta() {
		this.level1_id  = -1;
		this.level2_id  = -1;
		this.level3_id  = -1;
		this.id			= -1;
		this.del_digit_cnt 	= -1;
		this.ins_digit 	= "N/A";
		this.appen_digit = "N/A";
	}
	
	/**
	 * Five int parameters come first, then two strings, so swapping id and del_digit_cnt, or the
	 * two strings, compiles without error.
	 */
	public CPm_Rcrta(int level1_id,
					  int level2_id,
					  int level3_id,
					  int id,
					  int del_digit_cnt,
					  String ins_digit,
					  String appen_digit) {
		this.level1_id  = level1_id;
		this.level2_id  = level2_id;
		this.level3_id  = level3_id;
		this.id			= id			;
		this.del_digit_cnt 	= del_digit_cnt 	;
		this.ins_digit 	= ins_digit 	;
		this.appen_digit = appen_digit	 ;
	}
	
	public void setLevel1Id(int level1_id) {
		this.level1_id	= level1_id;
	}
	public void setLevel2Id(int level2_id) {
		this.level2_id	= level2_id;
	}
	public void setLevel3Id(int level3_id) {
		this.level3_id	= level3_id;
	}
	public void setId(int id) {
		this.id	= id;
	}
	/**
	 * No bound is enforced; any int, including zero and negatives, is stored exactly as passed.
	 */
	public void setDelDigitCnt(int del_digit_cnt) {
		this.del_digit_cnt	= del_digit_cnt;
	}
	public void setInsDigit(String ins_digit) {
		this.ins_digit	= ins_digit ;
	}
	public void setAppenDigit(String appen_digit) {
		this.appen_digit	= appen_digit;
	}

	public int getLevel1Id() {
		return this.level1_id;	
	}
	public int getLevel2Id() {
		return this.level2_id;	
	}
	public int getLevel3Id() {
		return this.level3_id;	
	}
	
	public int getId() {
		return this.id;	
	}
	public int getDelDigitCnt() {
		return this.del_digit_cnt;	
	}
	public String getInsDigit() {
		return this.ins_digit ;	
	}
	public String getAppenDigit() {
		return this.appen_digit	;	
	}
	
	/**
	 * Output for a default instance includes "     del_digit_cnt      -->   -1" and "
	 * ins_digit          -->   N/A", in declaration order.
	 */
	public String toString() {
		StringBuffer buff = new StringBuffer();
		
		buff.append("==========================================\n");
		buff.append(" CPm_Rcrta\n");
		buff.append(" >>> level1_id          -->   "+getLevel1Id()+"\n");
		buff.append("     level2_id          -->   "+getLevel2Id()+"\n");
		buff.append("     level3_id          -->   "+getLevel3Id()+"\n");
		buff.append("     id                 -->   "+getId()+"\n");
		buff.append("     del_digit_cnt      -->   "+getDelDigitCnt()+"\n");
		buff.append("     ins_digit          -->   "+getInsDigit()+"\n");
		buff.append("     appen_digit        -->   "+getAppenDigit()+"\n");
		buff.append("==========================================\n");

		return buff.toString();	
	}
}
