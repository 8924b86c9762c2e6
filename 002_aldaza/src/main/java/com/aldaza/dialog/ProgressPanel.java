/*
 * Shows a title and a one-line description while a request for a ByteParam is handled. The
 * constructor lays out the label, takes the request scheduler from the context and enqueues a
 * ProgressJob that holds this panel together with the parameter. notifyDone marks that parameter
 * complete.
 */
package com.aldaza.dialog;

import com.aldaza.settings.ByteParam;
import com.aldaza.codec.AppContext;
import com.aldaza.task.BackgroundTask;
import com.aldaza.task.JobQueue;
import com.aldaza.ui.BaseDialog;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JLabel;

public final class ProgressPanel extends BaseDialog {
  private JLabel descriptionLabel;
  private JobQueue eventScheduler = null;
  private ByteParam parameter = null;

  public ProgressPanel(AppContext ctx, String title, String description, ByteParam parameter) {
    // The short form passes a null parent task to the full constructor.
    this(ctx, title, description, parameter, null);
  }

  public ProgressPanel(AppContext ctx, String title, String description, ByteParam parameter,
      BackgroundTask parent) {
    super(ctx, parent);
    descriptionLabel = new JLabel();
    descriptionLabel.setText("description");
    final GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
        .addGroup(
            layout.createSequentialGroup().addContainerGap().addComponent(descriptionLabel)
                .addContainerGap(49, Short.MAX_VALUE)));
    layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
        .addGroup(
            layout.createSequentialGroup().addContainerGap().addComponent(descriptionLabel)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    // Title and description are applied after layout, replacing the "description" placeholder set
    // above.
    this.title = title;
    descriptionLabel.setText(description);
    this.parameter = parameter;
    if (eventScheduler == null) {
      eventScheduler = ctx.getRequestScheduler();
    }
    // The job is queued inside the constructor, before any caller can show the panel. The
    // parameter is stored first because it is passed to the queue here.
    eventScheduler.enqueue(new ProgressJob(this, this), this.parameter, 9999999, null, null);
  }

  public final void notifyDone() {
    // Relies on the parameter given at construction; a null ByteParam makes this throw
    // NullPointerException.
    this.parameter.complete();
  }
}
