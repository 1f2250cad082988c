/*
 * Holds one match result as a mutable record. It keeps the match name, date and time strings,
 * round and status codes, up to two players and countries for each of sides A and B, and an A/B
 * score pair for each of three sets. Setters store values as given and getters return them, with
 * no validation or derivation. The winner and the set scores are therefore held separately, and
 * nothing checks that they agree.
 */
package com.evtatix.wta.entity;

/**
 * 赛事比分信息
 */
public class Score {

	private int id;
	private String matchname;
	/**
	 * Date and time values are kept as raw strings; nothing here parses or orders them, so their
	 * format is whatever the caller supplies.
	 */
	private String matchdate;
	private String begintime;
	private String endtime;
	private String matchtime;
	private int matchround;
	/**
	 * status, playertype, winside and hasthird are plain int codes with no range checks, so any
	 * int is stored.
	 */
	private int status;
	/**
	 * Sides A and B each have two player slots and two country slots; a slot that is never set
	 * stays null.
	 */
	private String countryA1;
	private String countryA2;
	private String countryB1;
	private String countryB2;
	private String playerA1;
	private String playerA2;
	private String playerB1;
	private String playerB2;
	private int playertype;
	/**
	 * Scores come in A/B pairs per set: for example, firstsetA 6 and firstsetB 4 are two
	 * independent ints, and no method compares them.
	 */
	private int firstsetA;
	private int firstsetB;
	private int secondsetA;
	private int secondsetB;
	private int thirdsetA;
	private int thirdsetB;
	/**
	 * winside is set directly and is not derived from the set pairs above.
	 */
	private int winside;
	/**
	 * hasthird is an int rather than a boolean; thirdsetA and thirdsetB keep 0 until set, whatever
	 * hasthird holds.
	 */
	private int hasthird;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getMatchname() {
		return matchname;
	}
	public void setMatchname(String matchname) {
		this.matchname = matchname;
	}
	public String getMatchdate() {
		return matchdate;
	}
	public void setMatchdate(String matchdate) {
		this.matchdate = matchdate;
	}
	public String getBegintime() {
		return begintime;
	}
	public void setBegintime(String begintime) {
		this.begintime = begintime;
	}
	public String getEndtime() {
		return endtime;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public String getMatchtime() {
		return matchtime;
	}
	public void setMatchtime(String matchtime) {
		this.matchtime = matchtime;
	}
	public int getMatchround() {
		return matchround;
	}
	public void setMatchround(int matchround) {
		this.matchround = matchround;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getCountryA1() {
		return countryA1;
	}
	public void setCountryA1(String countryA1) {
		this.countryA1 = countryA1;
	}
	public String getCountryA2() {
		return countryA2;
	}
	public void setCountryA2(String countryA2) {
		this.countryA2 = countryA2;
	}
	public String getCountryB1() {
		return countryB1;
	}
	public void setCountryB1(String countryB1) {
		this.countryB1 = countryB1;
	}
	public String getCountryB2() {
		return countryB2;
	}
	public void setCountryB2(String countryB2) {
		this.countryB2 = countryB2;
	}
	public String getPlayerA1() {
		return playerA1;
	}
	public void setPlayerA1(String playerA1) {
		this.playerA1 = playerA1;
	}
	public String getPlayerA2() {
		return playerA2;
	}
	public void setPlayerA2(String playerA2) {
		this.playerA2 = playerA2;
	}
	public String getPlayerB1() {
		return playerB1;
	}
	public void setPlayerB1(String playerB1) {
		this.playerB1 = playerB1;
	}
	public String getPlayerB2() {
		return playerB2;
	}
	public void setPlayerB2(String playerB2) {
		this.playerB2 = playerB2;
	}
	public int getPlayertype() {
		return playertype;
	}
	public void setPlayertype(int playertype) {
		this.playertype = playertype;
	}
	public int getFirstsetA() {
		return firstsetA;
	}
	public void setFirstsetA(int firstsetA) {
		this.firstsetA = firstsetA;
	}
	public int getFirstsetB() {
		return firstsetB;
	}
	public void setFirstsetB(int firstsetB) {
		this.firstsetB = firstsetB;
	}
	public int getSecondsetA() {
		return secondsetA;
	}
	public void setSecondsetA(int secondsetA) {
		this.secondsetA = secondsetA;
	}
	public int getSecondsetB() {
		return secondsetB;
	}
	public void setSecondsetB(int secondsetB) {
		this.secondsetB = secondsetB;
	}
	public int getThirdsetA() {
		return thirdsetA;
	}
	public void setThirdsetA(int thirdsetA) {
		this.thirdsetA = thirdsetA;
	}
	public int getThirdsetB() {
		return thirdsetB;
	}
	public void setThirdsetB(int thirdsetB) {
		this.thirdsetB = thirdsetB;
	}
	public int getWinside() {
		return winside;
	}
	public void setWinside(int winside) {
		this.winside = winside;
	}
	public int getHasthird() {
		return hasthird;
	}
	public void setHasthird(int hasthird) {
		this.hasthird = hasthird;
	}
	
}
