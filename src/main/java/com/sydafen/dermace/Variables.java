/*
 * Holds process-wide static state that screens use to pass choices and query results to each
 * other. For example, FP is set by SkinType and read by Results.
 */
package com.sydafen.dermace;

public class Variables {
	public static String[] newsTitles;
	public static String[] newsContent;
	public static String[] newsLinks;
	
	public static int currentColour;
	public static int currentPosition;
	public static int FP;
	public static int procedure;
	static int fpExample;
	public static String[] testColours = {"colour 1", "colour 2",
		"colour 3", "colour 4"};
	
	public static boolean fromSkinType = false;
	public static boolean fromProcedure = false;
	
	static boolean needToUpdate = false;
	static boolean checkedThisLaunch = false;
	
	/**
	 * SkinType stores position+1 in FP, so these values must stay in order.
	 */
	static int[] skinTypes = { 1, 2, 3, 4, 5, 6 };

	static String[] procedures =  { "Lips", "Eyebrows", "Eyeliners" };
	
	static String[] resultTitle;
	static String[] resultDescription;
	static String[] resultImage;
	static String[] resultID;
	static String[] resultLink;
}
