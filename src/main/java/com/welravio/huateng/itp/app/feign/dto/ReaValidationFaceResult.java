package com.welravio.huateng.itp.app.feign.dto;

import java.io.Serializable;

/**
 * Real-name face validation state carried in the login result. Nothing in the app reads its
 * contents yet, so it holds no fields.
 */
public class ReaValidationFaceResult implements Serializable {

	private static final long serialVersionUID = 1L;

}
