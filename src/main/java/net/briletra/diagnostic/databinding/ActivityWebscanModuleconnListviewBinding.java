/*
 * Wraps a list row layout whose root is a single TextView, so the same view serves as both the
 * root and label; inflate builds a fresh row and bind wraps an existing one.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.briletra.diagnostic.R;

/**
 * ListView의 Row정의를 위한 Binding 클래스
 * 
 * 본 루틴은 레이아웃 루트가 TextView 인 Row 만 지원한다.
 * 루트가 TextView가 아닐 경우 오류가 생긴다 
 */

public final class ActivityWebscanModuleconnListviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView label;

  private ActivityWebscanModuleconnListviewBinding(@NonNull TextView rootView,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanModuleconnListviewBinding inflate(@NonNull
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanModuleconnListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the row;
    // attachToRoot stays false and any attaching is done below, so bind always receives the row
    // itself. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_webscan_moduleconn_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanModuleconnListviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // 레이아웃 루트 자체가 label TextView 이다.
    TextView label = (TextView) rootView;

    // rootView and label are the same object, so getRoot() and label can be used interchangeably.
    return new ActivityWebscanModuleconnListviewBinding((TextView) rootView, label);
  }
}
