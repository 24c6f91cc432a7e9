package com.obrano.trip.base.vo.base;

import android.os.Parcelable;

/**
 * 数据基类
 */

public abstract class BaseVO implements Parcelable {
}
