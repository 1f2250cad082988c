/*
 * Bean for one player: name, image URL, nation and curRank. The rank is kept as a String, so it is
 * never compared as a number here, and every field is null until set.
 */
package com.evtatix.wta.entity;

/**
 * 参赛球员
 */
public class Player {

	private String playerName;
	private String playerImageUrl;
	private String nation;
	private String curRank;

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public String getPlayerImageUrl() {
		return playerImageUrl;
	}

	public void setPlayerImageUrl(String playerImageUrl) {
		this.playerImageUrl = playerImageUrl;
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public String getCurRank() {
		return curRank;
	}

	public void setCurRank(String curRank) {
		this.curRank = curRank;
	}

}
