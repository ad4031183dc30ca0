package com.helper.utils;

import android.view.View;

public interface IPinnedHeader {
  int PINNED_HEADER_GONE = 0;
  int PINNED_HEADER_VISIBLE = 1;
  int PINNED_HEADER_PUSHED_UP = 2;

  /**
   * configurePinnedHeader() は与えられたposition情報に基づいてビューのレイアウトパラメータを変更します。
   * 一般的に、それはテキストを入れ替えるだけです。
   * PINNED_HEADER_PUSHED_UP 状態ならば、個々の位置移動も調整する必要があります
   * （例えば ヘッダービューの底にテキストを張り付けるなどします）
   * @param view
   * @param position
   */
  void configurePinnedHeader(View view, int position);

  /**
   * Returns one of PINNED_HEADER_GONE, PINNED_HEADER_VISIBLE or PINNED_HEADER_PUSHED_UP for the
   * item at position.
   */
  int getPinnedHeaderState(int position);

}
