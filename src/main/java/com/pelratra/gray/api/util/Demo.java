/*
 * Bean with one field each of int, double, BigDecimal, String and boolean, used to check JSON
 * round trips. Its toString lists every field, so tests compare two beans by their text.
 */
package com.pelratra.gray.api.util;

import java.math.BigDecimal;

/**
 * Sample bean for JsonUtils.main.
 */
public class Demo {
	private int age;
	private double amount;
	private BigDecimal amt;
	private String name;
	private boolean test;

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public BigDecimal getAmt() {
		return amt;
	}

	public void setAmt(BigDecimal amt) {
		this.amt = amt;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The getter is isTest, the JavaBeans form for a boolean, so bean-based JSON code names the
	 * property test.
	 */
	public boolean isTest() {
		return test;
	}

	public void setTest(boolean test) {
		this.test = test;
	}

	/**
	 * Tests compare beans through this text, so a field left out here would go unchecked in the
	 * round-trip test.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Demo [age=");
		builder.append(age);
		builder.append(", amount=");
		builder.append(amount);
		builder.append(", amt=");
		builder.append(amt);
		builder.append(", name=");
		builder.append(name);
		builder.append(", test=");
		builder.append(test);
		builder.append("]");
		return builder.toString();
	}
}
