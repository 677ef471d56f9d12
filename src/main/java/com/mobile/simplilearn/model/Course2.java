/*
 * Serializable course model holding a title, subtitle, index, duration and three lists: lectures
 * as Module, assets as CourseSummary, and qualities drawn from the SD and HD values of Quality.
 * Java serialization of a Course2 succeeds only if the Module and CourseSummary objects in its
 * lists are serializable too.
 */
package com.mobile.simplilearn.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Course2 implements Serializable{

	public enum Quality {
		SD,HD
	}

	private String title;
    private String subtitle;
	/**
	 * index and duration default to 0 when never set.
	 */
	private int index;
	private int duration;
	/**
	 * All three lists stay null until their setters run. The setters keep the caller's list itself
	 * rather than a copy.
	 */
	private ArrayList<Module> lectures;
	private ArrayList<CourseSummary> assets;
	private ArrayList<Quality> qualities;
	
	public void setTitle(String title) {
		this.title = title;
	}

	public void setLectures(ArrayList<Module> lectures) {
		this.lectures = lectures;
	}
	
	public ArrayList<CourseSummary> getAssets(){
		return assets;
	}
	
	public String getTitle() {
		return title;
	}
	
	public ArrayList<Module> getLectures() {
		return lectures;
	}
	
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	
	public void setIndex(int index) {
		this.index = index;
	}
	
	public ArrayList<Quality> getQualities() {
		return qualities;
	}
	
	public void setDuration(int duration) {
		this.duration = duration;
	}
	
	public void setAssets(ArrayList<CourseSummary> assets) {
		this.assets = assets;
	}
	
	public void setQualities(ArrayList<Quality> qualities) {
		this.qualities = qualities;
	}
	
	

	public int getDuration() {
		return duration;
	}



	public String getSubtitle() {
		return subtitle;
	}


}
