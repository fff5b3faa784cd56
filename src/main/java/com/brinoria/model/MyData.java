package com.brinoria.model;

// the rows that View_Details_In_List shows, as parallel arrays
public class MyData {
	public static String[] nameArray, versionArray, remark;
	public static Integer[] id_, drawableArray;
}
