/*
 * Builds file paths in the app's storage from the application context captured at construction.
 * createDir makes a private directory through Context.getDir. The path methods pass a base
 * directory (files, cache or external cache) to getAbsoluteFilePath, which joins it with a
 * subdirectory and a file name.
 */
package net.belterio.jy.jyjy.util.http.file;

import android.content.Context;

import java.io.File;

import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.util.Logger;

public class InternalFileUtil extends FileUtilBase {

	private static final String TAG = InternalFileUtil.class.getSimpleName();
	
    private Context mContext=null;
    InternalFileUtil(){
    	this.mContext=XxtApplication.context;
    }

    /**
     * 在应用内部私有空间创建目录
     * @return 目录的绝对路径
     */
	@Override
	public String createDir(String dirName) {
		File dir=mContext.getDir(dirName,Context.MODE_PRIVATE);
		String fullpath=dir.getAbsolutePath();
		Logger.d(TAG,"createDir",fullpath);
		return fullpath;
	}

   /*
    * $filesDir/$dir/$fileName
    */
	@Override
	public String getFullPath(String dir,String fileName) {
		return getAbsoluteFilePath(mContext.getFilesDir().getAbsolutePath(),dir,fileName);
	}
	
	/*
     * $cacheDir/$dir/$fileName
     */
	public String getInternalCacheFilePath(String dir, String fileName){
		return getAbsoluteFilePath(mContext.getCacheDir().getAbsolutePath(),dir,fileName);
	}
	
	public String getExternalCacheFilePath(String dir, String fileName){
		// getExternalCacheDir() returns null when external storage is unavailable, so the internal
		// cache directory is used instead.
		File cacheDir=mContext.getExternalCacheDir();
		if(cacheDir==null){
			cacheDir=mContext.getCacheDir();
		}
		return getAbsoluteFilePath(cacheDir.getAbsolutePath(),dir,fileName);
	}
	
	/**
	 * dir must not be null. The base is prepended only when dir does not already start with it,
	 * and no separator is added between them. For example, base "/files", dir "/img" and file
	 * "a.png" give "/files/img/a.png". A null fileName yields a path ending in "/".
	 */
	private String getAbsoluteFilePath(String internalDir,String dir,String fileName){
		String pathSep="";
		if(!dir.endsWith("/")){
			pathSep="/";
		}
		
		String prefix="";
		if(!dir.startsWith(internalDir)){
			prefix=internalDir;
		}
		
		String strFileName=fileName;
		if(fileName==null){
			strFileName="";
		}
		
		return prefix+dir+pathSep+strFileName;
	}
}
