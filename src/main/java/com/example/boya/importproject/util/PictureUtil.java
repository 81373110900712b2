/*
 * Prepares local images for upload by shrinking them in two stages. getimage decodes the file at a
 * sample size chosen against an 800 by 480 target. JPEG quality is then lowered in steps of 10
 * until the encoded size fits a KB limit. bitmapToPath writes the result to a timestamp-named file
 * under ImgTmp on external storage and returns that path, which deleteImgTmp can later remove.
 * compressImage runs the same quality loop in memory only.
 */
package com.example.boya.importproject.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class PictureUtil {
    /**
     * Shrinks the image with getimage, then re-encodes it as JPEG into ImgTmp under external
     * storage and returns the new path. Quality starts at 100 and drops by 10 per pass until the
     * size in KB is at most size or quality reaches 0.
     */
    public static String bitmapToPath(String imgPath, int size) throws IOException {
        Bitmap bitmap = getimage(imgPath, size);// 按尺寸缩小图片
        String filename = null;
        // The output name is the current time in milliseconds plus the source extension, e.g.
        // 1234567890123.jpg. Two calls in the same millisecond with the same extension get the
        // same name, and the second write replaces the first file.
        filename= getfilepath(imgPath);
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ImgTmp";
        File file = new File(path);
        if(!file.exists()){
            file.mkdirs();
        }
        File download = new File(file,filename);
        download.createNewFile();
        FileOutputStream fos = new FileOutputStream(download);
        int options = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // 逐步降低质量，直到不超过size(K)
        while(baos.toByteArray().length / 1024 > size && options > 0) {
            LogUtils.e("压缩前图片:",(baos.toByteArray().length / 1024)+"K");
            baos.reset();
            // Sizes are whole KB by integer division. With size 200, a 300 KB encode at quality
            // 100 drops to 90, 80 and so on until it reads 200 or less, while 205,823 bytes
            // already reads as 200 and passes. At quality 0 the loop stops even if the image is
            // still too large.
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            LogUtils.e("压缩后图片:",(baos.toByteArray().length / 1024)+"K");
        }
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, fos);
            fos.flush();
        } finally {
            fos.close();
        }
        String newpath = path + "/" + filename;
        return  newpath;
    }




    /**
     * 质量压缩方法
     * @param bitmap
     * @return 压缩到size后的图片数据流
     */
    public static ByteArrayOutputStream compressImage(Bitmap bitmap,int size) {
        // Runs the same loop as bitmapToPath but writes no file; the returned stream holds the
        // last encoding, which is within size KB unless quality reached 0.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while(baos.toByteArray().length / 1024 >size && options > 0) {
            LogUtils.e("压缩前图片:",(baos.toByteArray().length / 1024)+"K");
            baos.reset();
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            LogUtils.e("压缩后图片:",(baos.toByteArray().length / 1024)+"K");
        }
        return baos;

    }

    //删除临时图片
    public static void deleteImgTmp(String url){
        // A missing file is skipped and the boolean from delete is ignored, so a failed delete is
        // silent.
        File file = new File(url);
        if(file.exists()){
            file.delete();
        }

    }

    //删除临时图片
    public static void deleteImgTmp(List<String> urllist){
        for (String s : urllist
                ) {
            File file = new File(s);
            if(file.exists()){
                file.delete();
            }
        }


    }

    /**
     * 获取文件后缀
     *
     * @param fileName
     * @return 扩展名
     */
    private static String getExtensionName(String fileName) {
        if ((fileName != null) && (fileName.length() > 0)) {
            // Keeps the extension with its dot, e.g. "/sdcard/a.jpg" gives ".jpg". With no dot, or
            // a dot as the last character, the whole input comes back, so "/sdcard/photo" makes
            // getfilepath append that full path to the timestamp.
            int dot = fileName.lastIndexOf('.');
            if ((dot > -1) && (dot < (fileName.length() - 1))) {
                return fileName.substring(dot,fileName.length());
            }
        }
        return fileName;
    }

    /**
     * 获取新文件名
     *
     * @param fileName
     * @return 文件名
     */
    private static String getfilepath(String fileName) {
        long date = System.currentTimeMillis();
        String filename =  date + getExtensionName(fileName);
        return filename;

    }

    /**
     * 获取小图。按800*480压缩
     * @param imagePath
     * @return
     */
    private static Bitmap getimage(String imagePath,int size) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath,newOpts);//此时返回bm为空
        newOpts.inJustDecodeBounds = false;
        int width = newOpts.outWidth;
        int height = newOpts.outHeight;
        //现在主流手机比较多是800*480分辨率，所以高和宽我们设置为
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // Only the longer side is tested against its limit. A 4000x3000 image gives be =
        // (int)(4000/480) = 8, a 3000x4000 one gives (int)(4000/800) = 5, and a square image takes
        // neither branch and stays at 1.
        if (width > height && width > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int)(width / ww);
        } else if (width < height && height > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int)(height / hh);
        }
        if (be <= 0) be = 1;
        newOpts.inSampleSize = be;//设置缩放比例
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath,newOpts);
        return bitmap;
    }

}
