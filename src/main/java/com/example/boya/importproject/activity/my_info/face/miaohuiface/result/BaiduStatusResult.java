package com.example.boya.importproject.activity.my_info.face.miaohuiface.result;

/**
 * Reply to a face status change. Only the error fields are read.
 */
public class BaiduStatusResult extends BaseBaiduResult {

}
