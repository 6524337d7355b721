/*
 * Process-wide game state kept in plain static fields and read and written by scenes, the shop and
 * analytics. It covers currencies, progress, best results, per-run statistics, and sound,
 * vibration and ad settings. Nothing here locks or saves by itself.
 */
package com.caldaza.hunter;

import com.caldaza.game.sound.SoundItem;

public final class GameState {

	public static int gemCount;
	public static boolean isPaused;
	public static boolean hasSavedGame;
	public static boolean isShowAd;
	public static int waveCount;
	public static int lifeCount;
	public static int stagePassCount;
	public static int coinCount;
	public static int bonusCount;
	public static int stoneCount;
	public static int bestScore;
	public static int killCount;
	public static int spareCount;
	public static int coins;
	public static int stage;
	public static int gameCount;
	public static int diamonds;
	public static long startTime;
	public static int retryCount;
	public static int bestWave;
	public static int bestStage;
	public static int stoneCost;
	public static int comboCount;
	public static int shopReturnSide;
	public static int pendingRewards;
	public static int score;
	public static int defaultLives = 4;
	public static int defaultSpeed = 2;
	public static int maxScore = 100;
	public static boolean firstLaunch = false;
	public static float density = 0;
	public static boolean tutorialDone = true;
	public static boolean musicEnabled = true;
	public static boolean soundEnabled = true;
	public static int towerCount = 0;
	public static int unitCount = 0;
	public static int heroCount = 0;
	public static boolean vibrateEnabled = true;
	/**
	 * One count per spell slot. BattleScene.reportSpellUsage reads slots 0-2 as Fire, 3-5 as Ice
	 * and 6-8 as Light, skipping counts of zero or less.
	 */
	public static int[] spellCounts = new int[9];
	public static final String[] MODE_NAMES = {"monster", "cover", "save", "skill", "achieve",
			"shop", "game", "stats", "help"};
	public static SoundItem currentMusic = null;
	public static int sessionCount = 0;
	public static int equippedBow = 0;
	public static boolean hardMode = false;
	public static int[] unlockFlags = new int[17];
	/**
	 * Filled from the three counts at class initialization, when they are 0. It does not follow
	 * later changes to those fields.
	 */
	public static int[] equippedMagic = new int[] {towerCount, unitCount, heroCount};
}
