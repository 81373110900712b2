/*
 * A full-width dialog anchored to the bottom of the screen, with three rows: cancel, view image
 * and save to album. The constructor sets the layout, widens the window to the screen width, finds
 * the rows and attaches click handlers. Each action row calls its OnSaveAlbumClickListener method
 * if a listener is set, then closes the dialog with cancel().
 */
package com.example.boya.importproject.activity.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.example.boya.importproject.R;

public class SaveAlbumImgDialog extends Dialog {

    private Context mContext;
    private RelativeLayout rl_cancel;
    private View view_camera, view_album;
    private OnSaveAlbumClickListener albumClickListener;

    private Fragment fragment;

    /**
     * selectedListener may be null; the action rows then only close the dialog.
     */
    public SaveAlbumImgDialog(Context context, OnSaveAlbumClickListener selectedListener) {
        super(context, R.style.dialog_share);
        setContentView(R.layout.dialog_save_album_img);
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // The width is the full screen width in pixels, so the dialog spans edge to edge; the
        // height keeps its existing value.
        p.width = context.getResources().getDisplayMetrics().widthPixels;
        getWindow().setAttributes(p);     //设置生效

        rl_cancel = findViewById(R.id.rl_dialog_select_img_cancel);
        view_camera = findViewById(R.id.rl_dialog_take_photos);
        view_album = findViewById(R.id.rl_dialog_select_album);

        getWindow().setGravity(Gravity.BOTTOM);
        mContext = context;
        this.albumClickListener = selectedListener;
        initListener();
    }

    /**
     * The handlers read albumClickListener at click time, so a listener set later through
     * setSaveAlbumClickListener is the one called.
     */
    private void initListener() {
        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        view_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(albumClickListener!=null){
                    // The row found as rl_dialog_take_photos triggers lookImag.
                    albumClickListener.lookImag();
                }
                cancel();
            }
        });
        view_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(albumClickListener!=null){
                    albumClickListener.saveAlbumClick();
                }
                cancel();
            }
        });
    }

    /**
     * 设置Fragment
     *
     * @param fragment
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Replaces the listener given to the constructor. Passing null makes both action rows only
     * close the dialog.
     */
    public void setSaveAlbumClickListener(OnSaveAlbumClickListener albumClickListener){
        this.albumClickListener = albumClickListener;
    }

    /**
     * 图片实现类
     */
    private ImgSelectedListener impl;

    /**
     * 设置图片选择接口响应
     *
     * @param impl
     */
    public void setSelectImgDialogImpl(ImgSelectedListener impl) {
        this.impl = impl;
    }

    /**
     * 图片选择接口
     */
    public interface ImgSelectedListener {
        /**
         * 被点击
         *
         * @param type 点击类型
         */
        void onSelected(String type);
    }

    /**
     * 查看图片、保存相册点击接口
     */
    public interface OnSaveAlbumClickListener {
        //查看图片
        void lookImag();
        //保存到相册
        void saveAlbumClick();
    }
}
