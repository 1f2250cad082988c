/*
 * Application class that sets up process-wide services in onCreate. It publishes itself through
 * getInstance, calls the JNI helper with the package-specific resource path, configures the image
 * loader, and then installs CrashHandler as the default uncaught-exception handler. writeCrashLog
 * appends text to a crash file under external storage. isRemoteProcess tells whether the current
 * process is the one named after the package plus ":remote".
 */
package com.evtatix.wta;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Environment;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.evtatix.wta.common.util.Logger;
import com.evtatix.wta.constant.Constants;
import com.evtatix.wta.jni.JNI;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 项目主Application
 * 
 * 
 */
public class WtaApplication extends Application {

	// 存放crash的日志地址。
	public static final String storageDir = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/wifiin/";

	// 存放日志的文件名
	public static final String crashLogFile = currentDate() + "WtaCrash.txt";

	private Thread.UncaughtExceptionHandler uncaughtHandler = new CrashHandler(
			this);

	private static WtaApplication instance;

	/**
	 * 用于获取application
	 */
	public static WtaApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// instance is set first, so getInstance returns this application for everything that runs
		// after this line.
		instance = this;
		// 注册JNI
		initJni();
		// 初始化图片显示框架
		initImageLoader();

		// The handler is installed last, so an exception thrown during the setup above is not
		// routed to it.
		Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler);

	}

	public boolean isRemoteProcess() {
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		if (am != null) {
			List<ActivityManager.RunningAppProcessInfo> res = am
					.getRunningAppProcesses();
			int pid = android.os.Process.myPid();
			String remoteService = this.getPackageName() + ":" + "remote";
			if (res != null) {
				for (int i = 0; i < res.size(); i++) {
					// Only the entry whose pid matches this process decides the answer; if none
					// matches, or the list or the service is unavailable, the result is false.
					if (res.get(i).pid == pid) {
						String name = res.get(i).processName;
						if (name != null && name.equalsIgnoreCase(remoteService)) {
							return true;
						}
						return false;
					}
				}
			} else {
				return false;
			}
		}
		return false;
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	@SuppressLint("NewApi")
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
	}

	/**
	 * 对NDK部分进行信息配置以及注册JNI
	 */
	public void initJni() {
		// 在资源路径中填入包名
		Constants.DB_PATH_FORMAT = String.format(Constants.DB_PATH_FORMAT,
				getApplicationContext().getPackageName());
		// 注册JNI
		JNI.getInstance().verified(getApplicationContext());
		// The path formatted above is written back into the shared static
		// Constants.DB_PATH_FORMAT, which setResourcePath then receives.
		Logger.log("WiFiinApplication", "=====keyHash====="
				+ JNI.getInstance().getKeyHash(getApplicationContext()));
		// 设置资源路径
		JNI.getInstance().setResourcePath(Constants.DB_PATH_FORMAT);
	}

	/**
	 * 对图片缓存进行配置
	 */
	public void initImageLoader() {
		Logger.info("WiFiinApplication", "初始化ImageLoader");
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true). // 启用内存缓存
				cacheOnDisc(true). // 启用外存缓存
				build();
		// The most recently queued images load first (LIFO), and only one size per image is kept
		// in the memory cache.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).defaultDisplayImageOptions(options)
		// 设置默认的选项
		.threadPriority(4).denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())// 缓存文件名用URI的MD5生成
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}

	/**
	 * 当程序异常退出的时候进行日志收集和写入
	 * 
	 * @param errMsg
	 */
	protected void writeCrashLog(String errMsg) {

		File dir = new File(storageDir);
		if (!dir.exists()) {
			dir.mkdirs();// 创建文件夹
		}

		// 文件位置。
		File crashLog = new File(dir, crashLogFile);

		try {
			// The stream opens in append mode, so each crash adds to the same day's file; I/O
			// errors are only printed.
			try (FileOutputStream fileOut = new FileOutputStream(crashLog, true)) {
				fileOut.write(errMsg.getBytes());
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 当前时间
	 * 
	 * @return String
	 */
	private static String currentDate() {
		// Called once, when crashLogFile is initialised at class load, so a process running past
		// midnight keeps appending to the earlier day's file.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
	}

}
