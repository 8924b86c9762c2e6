/*
 * Each time a step is published, it reads the panel's status code and either marks the latest job
 * rescheduled and sends command 26, or finishes the step runner.
 */
package com.aldaza.dialog;

import com.aldaza.task.BackgroundTask;
import com.aldaza.task.Job;

final class OwnerStepPublisher extends BackgroundTask {
   private AdvancedVideoPanel owner;
   OwnerStepPublisher(AdvancedVideoPanel owner, Object shared) {
      super(shared);
      this.owner = owner;
   }

   @Override
   protected final int publish(Object old, Object latest) {
      byte code = this.owner.serverInfo.statusInfo.statusCode;
      // Because the code is a signed byte (-128 to 127), only the values 100 to 127 reach finish.
      if(code < 100) {
         Job job = (Job)latest;
         job.rescheduled = true;
         this.owner.sendCommand((byte)26);
      }
      else {
         this.owner.stepRunner.finish();
      }

      return 0;
   }
}
