/*
 * Delivers events for one MapView to the listener and native map engine, on the thread whose
 * Looper the handler uses. The view is held only weakly, so once it is collected every message is
 * dropped. Listener events and native calls through MapEngine.loadNative() on the render's
 * nativeMap are handled in handleMessage. Codes 10 to 14, and any unknown code, fall through its
 * default branch to renderUpdate, which maps them to listener hooks.
 */
package com.qualalia.mapsdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class MapHandler extends Handler{

	/**
	 * Senders must post these exact codes in msg.what; 10 to 14 have no case in handleMessage and
	 * reach renderUpdate through the default branch.
	 */
	final int MSG_OPEN_MAP			   = 0;						//打开地图
	final int MSG_UPDATE_VIEW			= 1;						//刷新视图
	final int MSG_PICKCB			   	 = 2;						//地图点击事件
	final int MSG_LONGPRESSCB			= 3;						//长按事件
	final int MSG_NAV_NEARCB			=4;						//导航进入路口回调
	final int MSG_UPDATE_RENDER		 	 = 10;						//刷新渲染
	final int MSG_UPDATE_RENDER_PAN		 = 11;						//刷新渲染回调
	final int MSG_UPDATE_RENDER_SCALE	   = 12;						//刷新渲染回调
	final int MSG_UPDATE_RENDER_ROTATE	  = 13;						//刷新渲染回调
	final int MSG_UPDATE_RENDER_NORTHFALG	= 14;						//刷新渲染回调
	final int MSG_UPDATE_RENDER_PANORAMA		= 15;						//设置全景
	final int MSG_UPDATE_RENDER_SHOWROUTE		= 20;						//刷新画面路线回调
	final int MSG_UPDATE_RENDER_STOPNAV		= 30;						//关闭导航模式
	final int MSG_UPDATE_RENDER_STARTNAV		= 31;						//开启导航模式回调
	final int MSG_UPDATE_RENDER_NAV_CHANGEMODE		= 32;						//切换导航模式
	final int MSG_UPDATE_RENDER_NAV_SPEED		= 33;                      //设置导航及模拟导航
	
	/**
	 * A weak reference does not keep the view reachable; after collection get() returns null and
	 * messages are ignored.
	 */
	WeakReference<MapView> m_Map;
	
	MapHandler(MapView map){
		m_Map = new WeakReference<MapView>(map);
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Every branch dereferences m_Map.get(), so this guard must run before the switch.
		if(m_Map==null || m_Map.get()==null) return;
		switch (msg.what) {
		case MSG_OPEN_MAP:{
			if(m_Map.get().m_MapListener!=null){
				// msg.obj must be a Boolean here; a null obj would throw on unboxing.
				boolean success = (Boolean)msg.obj;
				m_Map.get().m_MapListener.onOpenMap(success);
			}
		}break;
		case MSG_UPDATE_VIEW:{
			m_Map.get().invalidate();
		}break;
		case MSG_PICKCB:{
			if(msg.obj!=null){
				if(m_Map.get().m_MapListener!=null){
					// The Bundle needs "uid" and "tag"; missing keys yield 0 and null.
					Bundle bundle = (Bundle)msg.obj;
					m_Map.get().m_MapListener.onClickPoi(bundle.getInt("uid"),bundle.getString("tag"));
				}
			}
		}break;
		case MSG_LONGPRESSCB:{
			if(msg.obj!=null){
				if(m_Map.get().m_MapListener!=null){
					MapLonlat lonlat = (MapLonlat)msg.obj;
					m_Map.get().m_MapListener.onlongPress(lonlat);
				}
			}
		}break;
		case MSG_NAV_NEARCB:{
			if(m_Map.get().m_MapListener!=null){
				// Unlike the pick and long-press cases, obj is not null-checked, so senders must
				// always attach a Bundle with "dis", "dir" and "err".
				Bundle bundle = (Bundle)msg.obj;
				m_Map.get().m_MapListener.onNavNearCB(bundle.getFloat("dis"), bundle.getInt("dir"),bundle.getInt("err"));
			}
		}break;
		case MSG_UPDATE_RENDER_SHOWROUTE:{
			MapGetdistance  callback = (MapGetdistance)msg.obj;
			// The native call always runs; its float result goes to the callback only when one was
			// attached as msg.obj.
			float shontest = MapEngine.loadNative().showRoute(m_Map.get().m_Render.nativeMap, true);
			if (callback != null) {
				callback.getDistance(shontest);
			}
		}break;
		case  MSG_UPDATE_RENDER_PANORAMA:{
			MapEngine.loadNative().setPanorama(m_Map.get().m_Render.nativeMap);
		}break;
		case MSG_UPDATE_RENDER_STOPNAV:{
			MapEngine.loadNative().stopNav(m_Map.get().m_Render.nativeMap);
		}break;
		case MSG_UPDATE_RENDER_STARTNAV:{
			MapGetdistance  callback = (MapGetdistance)msg.obj;
			float shontest = MapEngine.loadNative().startNav(m_Map.get().m_Render.nativeMap);
			if (callback != null) {
				callback.getDistance(shontest);
			}
		}break;
		case MSG_UPDATE_RENDER_NAV_CHANGEMODE:{
			// msg.obj must be a non-null Boolean, unboxed for the native mode switch.
			MapEngine.loadNative().navMode(m_Map.get().m_Render.nativeMap,(Boolean)msg.obj);
		}break;
		case MSG_UPDATE_RENDER_NAV_SPEED:{             //如果是模拟导航，就得设置速度
			// A missing "speed" or "isSim" key gives 0 and false.
			Bundle bundle =(Bundle)msg.obj;
			float speed = bundle.getFloat("speed");
			boolean issim = bundle.getBoolean("isSim");
			MapEngine.loadNative().navSpeed(m_Map.get().m_Render.nativeMap, speed,issim);
		}break;
		default:{
	    	//执行覆盖函数
	    	renderUpdate(msg);	
		}break;
		}
	}
	
	/**
	 * The view and listener are checked again because renderUpdate may be called directly; codes
	 * outside 10 to 14 do nothing.
	 */
	void renderUpdate(Message msg){
		if(m_Map==null || m_Map.get()==null)                return;
		if(m_Map.get().m_MapListener==null)                 return;
		switch (msg.what) {
		case MSG_UPDATE_RENDER:{
			m_Map.get().m_MapListener.onUpdate();
		}break;
		case MSG_UPDATE_RENDER_PAN:{
			m_Map.get().m_MapListener.onPan();
		}break;
		case MSG_UPDATE_RENDER_SCALE:{
			m_Map.get().m_MapListener.onScale();
		}break;
		case MSG_UPDATE_RENDER_ROTATE:{
			m_Map.get().m_MapListener.onRotate();
		}break;
		case MSG_UPDATE_RENDER_NORTHFALG:{
			m_Map.get().m_MapListener.onNorthFlag();
		}break;
		}
	}

}
