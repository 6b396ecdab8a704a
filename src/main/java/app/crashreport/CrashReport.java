/*
 * Mutable holder for one crash report's title, description, subject, start and end dates, and
 * metadata. The fields are public and also have setters; only metadata has a getter.
 */
package app.crashreport;

import java.util.Date;

import metadata.ReportMetadata;

public class CrashReport {

    public String title;
    public String description;
    public String subject;
    public Date startDate;
    public Date endDate;
    public ReportMetadata metadata;

    public ReportMetadata getMetadata() {
        return metadata;
    }

    /**
     * Each setter stores the reference it is given. A Date is not copied, so later changes to the
     * caller's Date object also show in this report.
     */
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setMetadata(ReportMetadata metadata) {
        this.metadata = metadata;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
