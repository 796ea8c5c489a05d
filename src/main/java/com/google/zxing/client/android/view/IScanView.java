package com.google.zxing.client.android.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.camera.CameraManager;

/**
 * <p>
 * 扫描二维码View
 * </p>
 */
public interface IScanView {

    /**
     * 添加可能二维码点
     * @param point
     */
  void addPossibleResultPoint(ResultPoint point);

    /**
     * 绘画扫描框
     */
  void drawViewfinder();

  /**
   * 设置camera管理类
   *
   * @param cameraManager
   */
  void setCameraManager(CameraManager cameraManager);

}
