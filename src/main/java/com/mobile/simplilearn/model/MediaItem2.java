/*
 * Describes one media entry: its title, type, position, URL and download state. The constructor
 * sets all five, and afterwards only the download state can change, through setDownloaded.
 */
package com.mobile.simplilearn.model;

public class MediaItem2 {
	
	/**
	 * The four kinds of media an entry can be.
	 */
	public enum ItemType{
		ARTICLES,
		VIDEOS,
		EBOOKS,
		WEBINARS
	}

	private String title;
	private boolean downloaded;
	private ItemType type;
	private int position;
	private String url;

	public MediaItem2(String title, boolean downloaded, ItemType type,
			int position,String url) {
		super();
		this.title = title;
		this.downloaded = downloaded;
		this.type = type;
		this.position = position;
		this.url = url;
	}
	
	public void setDownloaded(boolean downloaded) {
		this.downloaded = downloaded;
	}

	public String getTitle() {
		return title;
	}
	
	public int getPosition(){
		return position;
	}

	public boolean isDownloaded() {
		return downloaded;
	}
	
	public String getUrl(){
		return url;
	}

}
