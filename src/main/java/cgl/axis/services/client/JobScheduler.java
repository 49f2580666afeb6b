/*
 * Pairs job ids with injector threads in two parallel static vectors; getJob removes and returns a
 * job by id.
 */
package cgl.axis.services.client;

import java.util.Vector;

public class JobScheduler {

	public static Vector jobIds;
	public static Vector jobThreads;
	/**
	 * Each construction replaces both shared vectors, dropping jobs added earlier.
	 */
	public JobScheduler(){
		jobIds = new Vector();
		jobThreads = new Vector();
	}
	public static void main(String[] args) {
        new JobScheduler();
        AxisMessageInjector ami = new AxisMessageInjector();
		String id = "112";
		JobScheduler jobSch = new JobScheduler();
		jobSch.addJob(id,ami);
		// Prints 1, then the stored injector, then 0 once getJob has removed it.
		System.out.println("=== " + jobIds.size());
		ami = jobSch.getJob("112");
		System.out.println("=== " + ami);
		System.out.println("=== " + jobIds.size());
	}
	public void addJob(String jobid,AxisMessageInjector ami){
		jobIds.add(jobid);		
		jobThreads.add(ami);
	}
	public AxisMessageInjector getJob(String jobid){
		// An unknown id gives index -1, and remove then throws ArrayIndexOutOfBoundsException.
		AxisMessageInjector ami = (AxisMessageInjector)jobThreads.remove(jobIds.indexOf(jobid));
		jobIds.remove(jobid);
		return ami;
	}
}
