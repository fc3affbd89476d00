package com.lab.education.dal.file;

import android.content.Context;

import java.io.File;

/*
 * <p>文件描述：文件的存取的抽象模型</p>
 */
public interface FileAccessor {

    //获取外置sd卡应用缓存基础地址
    public String getSDCardPath(Context context);


    /**
     * 获取目录,目录结构
     *
     * @param structure
     */
    public File getDir(FileStructure structure);

    /**
     * 设置获取该目录下的文件
     *
     * @param structure
     * @param file
     */
    public File getFile(FileStructure structure, String file);


    //操作类

    //删除
    public boolean deleteFile(File file);

    //删除,是否级联
   public boolean deleteDir(File dir, boolean isCascade);

    //复制
    public boolean copyFile(String fromPath, String toPath);


}
