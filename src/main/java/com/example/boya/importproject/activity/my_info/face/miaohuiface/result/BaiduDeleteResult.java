package com.example.boya.importproject.activity.my_info.face.miaohuiface.result;

/**
 * Reply to a user removal. Only the error fields are read.
 */
public class BaiduDeleteResult extends BaseBaiduResult {

}
