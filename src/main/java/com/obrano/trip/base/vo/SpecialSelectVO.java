/*
 * A plain holder for a featured item's image URL, name, score, comment count, distance, price and
 * tag list. Every value is kept as a String or as a list, with no parsing.
 */
package com.obrano.trip.base.vo;

import java.util.List;

/**
 * 特色精选VO
 * 
 *
 */
public class SpecialSelectVO {
	
	//图片URL
	public String imgUrl;
	
	//标题
	public String name;
	
	//热度
	public String score;
	
	//评论数
	public String comment;
	
	//距离
	public String distance;
	
	//价格
	public String price;
	
	//标签
	public List<String> tips;
	
	/**
	 * Leaves every field null.
	 */
	public SpecialSelectVO(){
		
	}
	
	/**
	 * Assigns each argument to its field as given; the tips list is kept by reference, not copied.
	 */
	public SpecialSelectVO(String imgUrl, String name, String score, 
			String comment, String distance, String price, List<String> tips){
		this.imgUrl = imgUrl;
		this.name = name;
		this.score = score;
		this.comment = comment;
		this.distance = distance;
		this.price = price;
		this.tips = tips;
	}

}
