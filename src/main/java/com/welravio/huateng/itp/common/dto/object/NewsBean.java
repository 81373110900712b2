package com.welravio.huateng.itp.common.dto.object;

/**
 * One news or help entry in a list. Nothing in the app reads its contents, so it holds no fields.
 */
public class NewsBean {

}
