/*
 * Holds a list of notification records; each record is a DataList with public text fields and int
 * ids, and there is no behavior.
 */
package com.obrano.trip.base.vo;

import java.util.List;

/**
 * 消息通知
 */
public class SysinfoVO {

 public List<DataList> dataList;

  /**
   * Being a static nested class, DataList can be created without an enclosing SysinfoVO instance.
   */
  public static class DataList {
      public String title;
      public String type;
      public String createTime;
      public String content;
      public int feedbackId;
      public int id;
      public String orderNumber;
      public String updateTime;

  }
}
