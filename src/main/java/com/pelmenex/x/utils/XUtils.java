/*
 * Holds one static shared instance whose final fields each create one helper object.
 */
package com.pelmenex.x.utils;

public final class XUtils {

	public static final XUtils Instance = new XUtils();
	
	public final DeviceUtils Device = new DeviceUtils();
	public final SceneUtils Scene = new SceneUtils();
	public final AppContainerUtils AppContainer = new AppContainerUtils();
	
}
