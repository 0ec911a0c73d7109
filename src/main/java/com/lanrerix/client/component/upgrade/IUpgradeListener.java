package com.lanrerix.client.component.upgrade;

/**
 * 升级包下载的回调，都在主线程上调用
 */
public interface IUpgradeListener {

	/**
	 * 下载完成
	 * 
	 * @param filePath
	 *            下载文件的完整路径
	 * @param alreadyExist
	 *            true 表示同一地址此前已下载完成，没有重新下载
	 */
	public void onResult(String filePath, boolean alreadyExist);

	/**
	 * 下载进度，totalLen 不知道时为 -1
	 */
	public void onProcess(long curLen, long totalLen);

	/**
	 * 下载失败
	 * 
	 * @param errCode
	 *            UpgradeMgr.ERROR_NETWORK 或 UpgradeMgr.ERROR_FILE
	 */
	public void onError(int errCode, Throwable e);
}
