/*
 * Binds the pdf layout, whose RelativeLayout root holds an exit Button and a PDFView from the
 * barteksc pdfviewer library. inflate builds the tree and delegates to bind, which looks up the
 * two children and throws an exception naming the first one missing.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;

import net.briletra.diagnostic.R;

public final class ActivityWebscanHomeConfigurationCoveragePdfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button exitBtn;

  @NonNull
  public final PDFView pdfView;

  /**
   * Not a looked-up child: bind fills it with the root itself, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  private ActivityWebscanHomeConfigurationCoveragePdfBinding(@NonNull RelativeLayout rootView,
      @NonNull Button exitBtn, @NonNull PDFView pdfView, @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.exitBtn = exitBtn;
    this.pdfView = pdfView;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanHomeConfigurationCoveragePdfBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanHomeConfigurationCoveragePdfBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webscan_home_configuration_coverage_pdf, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanHomeConfigurationCoveragePdfBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // On a failed lookup id holds that child's id; the root needs no lookup, so only exitBtn and
    // pdfView can be reported missing.
    missingId: {
      id = R.id.exitBtn;
      Button exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      // Obtained by cast rather than lookup; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      return new ActivityWebscanHomeConfigurationCoveragePdfBinding((RelativeLayout) rootView,
          exitBtn, pdfView, relativeLayout);
    }
    // Turns the id into a name such as package:id/pdfView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
