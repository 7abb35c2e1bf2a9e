package com.evernote.android.job;

import android.content.Context;
import android.os.Bundle;

/** Runs a scheduled request's job now, as android-job's executor does when the system starts it. */
public final class ScheduledJobRunner {
    private ScheduledJobRunner() {
    }

    public static Job.Result run(Context context, String tag) {
        JobRequest request = JobManager.instance().getAllJobRequestsForTag(tag).iterator().next();
        Job job = JobManager.instance().getJobCreatorHolder().createJob(tag);
        return job.setContext(context).setRequest(request, new Bundle()).runJob();
    }
}
